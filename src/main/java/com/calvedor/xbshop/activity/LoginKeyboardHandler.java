/*
 * On any message, hides the soft keyboard from the phone input, but only while that input has
 * focus.
 */
package com.calvedor.xbshop.activity;

import android.os.Handler;
import android.os.Message;

import com.DalbeTo.util.ScreenUtil;

class LoginKeyboardHandler extends Handler
{
	final XBLoginActivity activity;
	
	LoginKeyboardHandler(XBLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg)
	{
		if (this.activity.phoneInput.hasFocus()) ScreenUtil.hideKeyboard(this.activity.phoneInput);
	}
}
