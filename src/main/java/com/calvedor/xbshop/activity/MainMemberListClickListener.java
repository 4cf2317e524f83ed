package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.session.UserSession;

/**
 * Opens XBMemberListActivity when UserSession reports a logged-in user, checked at each click.
 */
class MainMemberListClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		if (UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(mainActivity, XBMemberListActivity.class);
			mainActivity.StartActivity(intent);
		} else
		{
			// Logged out, the login screen opens in its place, and this click does not go on to
			// the member list.
			Intent login = new Intent(mainActivity, XBLoginActivity.class);
			mainActivity.StartActivity(login);
		}
	}

	final XBMainActivity mainActivity;

	MainMemberListClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
