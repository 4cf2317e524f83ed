/*
 * Dials a fixed number from the cut-status screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.android.Share.SMSShare.SmsShareManager;

class CutStatusDialClickListener implements View.OnClickListener
{
	final XBCutStatusActivity activity;

	CutStatusDialClickListener(XBCutStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		SmsShareManager.getInstance().dial("02755501234");
	}
}
