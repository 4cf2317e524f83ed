package com.calvedor.xbshop.activity;

import android.view.View;

class LoginClearClickListener2 implements android.view.View.OnClickListener
{

	/**
	 * Empties only the phone field; the password field is left as it is.
	 */
	public void onClick(View view)
	{
		loginActivity.phoneInput.setValue("");
	}

	LoginClearClickListener2(XBLoginActivity loginactivity)
	{
		loginActivity = loginactivity;
	}

	final XBLoginActivity loginActivity;
}
