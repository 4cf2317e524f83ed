/*
 * Opens XBWalletActivity with no extras; this listener does not check login before opening it.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class MainWalletClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBWalletActivity.class);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;

	MainWalletClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
