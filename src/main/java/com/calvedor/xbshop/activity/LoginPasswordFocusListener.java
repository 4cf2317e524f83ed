package com.calvedor.xbshop.activity;

import android.view.View;

class LoginPasswordFocusListener implements android.view.View.OnFocusChangeListener
{

	/**
	 * The password clear button shows only while the field has focus; 0 is VISIBLE and 8 is GONE.
	 */
	public void onFocusChange(View view, boolean flag)
	{
		if (flag)
			loginActivity.clearPasswordButton.setVisibility(0);
		else
			loginActivity.clearPasswordButton.setVisibility(8);
	}

	LoginPasswordFocusListener(XBLoginActivity loginactivity)
	{
		loginActivity = loginactivity;
	}

	final XBLoginActivity loginActivity;
}
