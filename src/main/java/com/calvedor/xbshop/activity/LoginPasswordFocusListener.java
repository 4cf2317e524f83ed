package com.calvedor.xbshop.activity;

import android.view.View;

class LoginPasswordFocusListener implements android.view.View.OnFocusChangeListener
{

	/**
	 * The password clear button shows only while the field has focus.
	 */
	public void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus)
			loginActivity.clearPasswordButton.setVisibility(View.VISIBLE);
		else
			loginActivity.clearPasswordButton.setVisibility(View.GONE);
	}

	LoginPasswordFocusListener(XBLoginActivity activity)
	{
		loginActivity = activity;
	}

	final XBLoginActivity loginActivity;
}
