/*
 * Click handler for the login screen's clear button beside the password field; it leaves the phone
 * field untouched.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Clears the password field.
 */
class LoginClearPasswordClickListener implements View.OnClickListener
{
	final XBLoginActivity activity;
	
	LoginClearPasswordClickListener(XBLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.passwordInput.setText("");
	}
}
