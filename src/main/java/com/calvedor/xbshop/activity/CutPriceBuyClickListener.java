/*
 * Buy button of the price-cut dialog: it finishes the dialog with RESULT_OK and an Intent holding
 * GoNext true and the dialog's action, so the caller reads the outcome in its result handler.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CutPriceBuyClickListener implements View.OnClickListener
{
	final XBCutPriceDialog activity;

	CutPriceBuyClickListener(XBCutPriceDialog activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Same result as ordering but without CutPrice or SuitID. GoNext is still true.
		Intent intent = new Intent();
		intent.putExtra("GoNext", true);
		intent.putExtra("Action", activity.action);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
