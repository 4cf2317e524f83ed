package com.calvedor.xbshop.activity;

import android.view.View;

class LoginUserFocusListener implements android.view.View.OnFocusChangeListener
{

	/**
	 * The phone clear button shows only while the field has focus.
	 */
	public void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus)
			loginActivity.clearPhoneButton.setVisibility(View.VISIBLE);
		else
			loginActivity.clearPhoneButton.setVisibility(View.GONE);
	}

	LoginUserFocusListener(XBLoginActivity activity)
	{
		loginActivity = activity;
	}

	final XBLoginActivity loginActivity;
}
