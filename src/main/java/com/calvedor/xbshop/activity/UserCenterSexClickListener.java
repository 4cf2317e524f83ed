/*
 * Opens the sex list dialog, and UserCenterSexChoiceListener applies the row the user picks.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.DialogHelper;

/**
 * Offers the three sex values; the row index is the session's sex code (0 保密, 1 男, 2 女).
 */
class UserCenterSexClickListener implements View.OnClickListener {
	final XBUserCenterActivity activity;

	UserCenterSexClickListener(XBUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Keep the rows in this order, because the row index is used directly as the stored code.
		DialogHelper.showListDialog(activity, "选择性别", new String[]{"保密", "男", "女"},
				new UserCenterSexChoiceListener(this));
	}
}
