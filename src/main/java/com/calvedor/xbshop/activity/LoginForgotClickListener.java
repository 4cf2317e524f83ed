/*
 * Opens XBForgotActivity from the login activity on click, with no extras and no result expected,
 * unlike the register path.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class LoginForgotClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(loginActivity, XBForgotActivity.class);
		loginActivity.StartActivity(intent);
	}

	LoginForgotClickListener(XBLoginActivity activity)
	{
		loginActivity = activity;
	}

	final XBLoginActivity loginActivity;
}
