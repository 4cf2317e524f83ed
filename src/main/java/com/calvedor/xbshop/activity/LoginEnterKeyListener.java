package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class LoginEnterKeyListener implements android.view.View.OnKeyListener
{

	/**
	 * Returns true only for Enter key-up. Other keys, and Enter key-down, return false and reach
	 * the field.
	 */
	public boolean onKey(View view, int i, KeyEvent keyevent)
	{
		boolean flag = true;
		// Enter key released: trigger the login button
		if (i == 66 && keyevent.getAction() == 1)
			loginActivity.loginButton.performClick();
		else
			flag = false;
		return flag;
	}

	LoginEnterKeyListener(XBLoginActivity loginactivity)
	{
		loginActivity = loginactivity;
	}

	final XBLoginActivity loginActivity;
}
