/*
 * Closes the profile screen without sending any request, so edits that were not saved are dropped.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * "取消" in the save prompt: leaves without saving.
 */
class UserCenterDiscardListener implements View.OnClickListener {
	final XBUserCenterActivity activity;

	UserCenterDiscardListener(XBUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
