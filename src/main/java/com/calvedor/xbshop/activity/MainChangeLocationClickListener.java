/*
 * Opens XBChangeLocationActivity with no extras on each click, without the login check that the
 * order and coupon entries make.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class MainChangeLocationClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBChangeLocationActivity.class);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;

	MainChangeLocationClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
