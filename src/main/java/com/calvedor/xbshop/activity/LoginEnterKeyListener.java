/*
 * Turns an Enter key release in a login field into a click on the login button, so both paths
 * share one submit action.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class LoginEnterKeyListener implements android.view.View.OnKeyListener
{

	public boolean onKey(View view, int keyCode, KeyEvent event)
	{
		boolean handled = true;
		// Enter key released: trigger the login button
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
			loginActivity.loginButton.performClick();
		else
			handled = false;
		return handled;
	}

	LoginEnterKeyListener(XBLoginActivity activity)
	{
		loginActivity = activity;
	}

	final XBLoginActivity loginActivity;
}
