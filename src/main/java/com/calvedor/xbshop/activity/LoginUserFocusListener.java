package com.calvedor.xbshop.activity;

import android.view.View;

class LoginUserFocusListener implements android.view.View.OnFocusChangeListener
{

	/**
	 * The phone clear button shows only while the field has focus; 0 is VISIBLE and 8 is GONE.
	 */
	public void onFocusChange(View view, boolean flag)
	{
		if (flag)
			loginActivity.clearPhoneButton.setVisibility(0);
		else
			loginActivity.clearPhoneButton.setVisibility(8);
	}

	LoginUserFocusListener(XBLoginActivity loginactivity)
	{
		loginActivity = loginactivity;
	}

	final XBLoginActivity loginActivity;
}
