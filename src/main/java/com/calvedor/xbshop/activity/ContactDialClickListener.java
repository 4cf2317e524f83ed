/*
 * Dials a fixed number when the contact screen's dial control is clicked.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.android.Share.SMSShare.SmsShareManager;

class ContactDialClickListener implements View.OnClickListener
{
	final XBContactUsActivity activity;
	
	ContactDialClickListener(XBContactUsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		SmsShareManager.getInstance().dial("02755501234");
	}
}
