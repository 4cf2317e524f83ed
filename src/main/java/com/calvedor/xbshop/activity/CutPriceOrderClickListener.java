/*
 * Returns the bargain result from the cut-price dialog to the activity that opened it, then closes
 * the dialog.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.DalbeTo.Algorithm.JKConvert;

class CutPriceOrderClickListener implements View.OnClickListener
{
	final XBCutPriceDialog activity;

	CutPriceOrderClickListener(XBCutPriceDialog activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		// Unlike the order-input path, CutPrice is sent as an int here.
		intent.putExtra("CutPrice", JKConvert.toInt(activity.priceInput.getText().toString()));
		intent.putExtra("SuitID", activity.suitId);
		intent.putExtra("GoNext", true);
		// Action is true only after CutPriceCallback recorded a successful cut.
		intent.putExtra("Action", activity.action);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
