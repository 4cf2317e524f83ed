/*
 * Opens XBUserCenterActivity on each click; unlike the coupon and order entries, it opens even
 * when logged out.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class MainUserCenterClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBUserCenterActivity.class);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;

	MainUserCenterClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
