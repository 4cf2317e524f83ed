/*
 * Click handler on the login screen that empties the phone input through its setValue method; it
 * holds only a reference to the activity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class LoginClearPhoneClickListener implements android.view.View.OnClickListener
{

	/**
	 * Empties only the phone field; the password field is left as it is.
	 */
	public void onClick(View view)
	{
		loginActivity.phoneInput.setValue("");
	}

	LoginClearPhoneClickListener(XBLoginActivity activity)
	{
		loginActivity = activity;
	}

	final XBLoginActivity loginActivity;
}
