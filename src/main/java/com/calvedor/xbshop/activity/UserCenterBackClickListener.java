/*
 * Back image handler on the profile screen that only forwards to the activity's confirmExit.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * The back image: leaves through confirmExit, which asks to save unsaved changes.
 */
class UserCenterBackClickListener implements View.OnClickListener {
	final XBUserCenterActivity activity;

	UserCenterBackClickListener(XBUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The screen is not finished here; confirmExit decides whether and how to leave.
		activity.confirmExit();
	}
}
