/*
 * Opens the cut-price question dialog from the cut-price screen.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class CutQuestionClickListener implements View.OnClickListener
{
	final XBCutPriceActivity activity;

	CutQuestionClickListener(XBCutPriceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, XBCutQuestionDialog.class);
		activity.StartActivity(intent);
	}
}
