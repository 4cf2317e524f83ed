package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Clears the password field.
 */
class LoginClearClickListener implements View.OnClickListener
{
	final XBLoginActivity activity;
	
	LoginClearClickListener(XBLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.passwordInput.setText("");
	}
}
