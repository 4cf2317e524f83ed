/*
 * Opens XBSetActivity with no extras on each click, with no login check in this listener.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class MainSetClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBSetActivity.class);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;

	MainSetClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
