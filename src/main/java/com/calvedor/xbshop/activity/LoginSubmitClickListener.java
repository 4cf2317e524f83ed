/*
 * Forwards a click to XBLoginActivity.submitLogin, keeping no state beyond the activity reference.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class LoginSubmitClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		loginActivity.submitLogin();
	}

	LoginSubmitClickListener(XBLoginActivity activity)
	{
		loginActivity = activity;
	}

	final XBLoginActivity loginActivity;
}
