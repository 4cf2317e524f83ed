/*
 * Closes the price-cut dialog from its help-share button with RESULT_OK and the dialog's action.
 * The caller tells this button from the others by the GoNext and Share extras.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CutPriceHelpShareClickListener implements View.OnClickListener
{
	final XBCutPriceDialog activity;

	CutPriceHelpShareClickListener(XBCutPriceDialog activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.putExtra("GoNext", false);
		intent.putExtra("Action", activity.action);
		// Share 2 returns no price or suit, unlike Share 1, and also sets GoNext false.
		intent.putExtra("Share", 2);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
