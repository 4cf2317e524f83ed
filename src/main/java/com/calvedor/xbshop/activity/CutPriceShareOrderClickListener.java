/*
 * Share-order button of the price-cut dialog: it returns the entered cut price, the suit id and
 * the action with RESULT_OK, then finishes the dialog.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.DalbeTo.Algorithm.JKConvert;

class CutPriceShareOrderClickListener implements View.OnClickListener
{
	final XBCutPriceDialog activity;

	CutPriceShareOrderClickListener(XBCutPriceDialog activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		// The text goes through JKConvert.toInt, so the price is read as a whole number at the
		// moment of the tap.
		intent.putExtra("CutPrice", JKConvert.toInt(activity.priceInput.getText().toString()));
		intent.putExtra("SuitID", activity.suitId);
		intent.putExtra("GoNext", false);
		intent.putExtra("Action", activity.action);
		// Share 1 carries the price and suit with GoNext false. Share 2 from the help-share
		// button carries neither.
		intent.putExtra("Share", 1);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
