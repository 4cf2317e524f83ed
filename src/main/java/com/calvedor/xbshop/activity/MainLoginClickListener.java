/*
 * Opens XBLoginActivity on every click, without checking whether a user is already logged in.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class MainLoginClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBLoginActivity.class);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;

	MainLoginClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
