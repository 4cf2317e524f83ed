/*
 * Row tap handler that moves focus to the email field and opens the soft keyboard on it.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.util.ScreenUtil;

/**
 * A tap anywhere on the email row puts the cursor in the email field.
 */
class UserCenterEmailClickListener implements View.OnClickListener {
	final XBUserCenterActivity activity;

	UserCenterEmailClickListener(XBUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Focus is requested first so the keyboard opens for this field.
		activity.emailEdit.requestFocus();
		ScreenUtil.showKeyboard(activity.emailEdit);
	}
}
