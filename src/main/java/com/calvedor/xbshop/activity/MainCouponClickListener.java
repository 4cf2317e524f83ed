/*
 * Opens XBCouponActivity for a logged-in user, checking UserSession at each click rather than at
 * construction.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.session.UserSession;

class MainCouponClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		if (UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(mainActivity, XBCouponActivity.class);
			mainActivity.StartActivity(intent);
		} else
		{
			// Logged out, the login screen opens instead; the coupon screen needs a later click.
			Intent login = new Intent(mainActivity, XBLoginActivity.class);
			mainActivity.StartActivity(login);
		}
	}

	final XBMainActivity mainActivity;

	MainCouponClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
