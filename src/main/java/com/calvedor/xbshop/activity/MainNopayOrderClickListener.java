/*
 * Opens XBNopayOrderActivity for a logged-in user, reading UserSession at each click rather than
 * at construction.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.session.UserSession;

class MainNopayOrderClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		if (UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(mainActivity, XBNopayOrderActivity.class);
			mainActivity.StartActivity(intent);
		} else
		{
			// Without a login, XBLoginActivity opens instead; this listener does not open the
			// order screen afterwards.
			Intent login = new Intent(mainActivity, XBLoginActivity.class);
			mainActivity.StartActivity(login);
		}
	}

	final XBMainActivity mainActivity;

	MainNopayOrderClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
