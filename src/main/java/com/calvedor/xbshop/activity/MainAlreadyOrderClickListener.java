/*
 * Opens XBAlreadyOrderActivity for a logged-in user and XBLoginActivity otherwise. Login state is
 * read from UserSession at each click, so a login made after construction takes effect.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.session.UserSession;

class MainAlreadyOrderClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		if (UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(mainActivity,
					XBAlreadyOrderActivity.class);
			mainActivity.StartActivity(intent);
		} else
		{
			Intent login = new Intent(mainActivity, XBLoginActivity.class);
			mainActivity.StartActivity(login);
		}
	}

	final XBMainActivity mainActivity;

	MainAlreadyOrderClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
