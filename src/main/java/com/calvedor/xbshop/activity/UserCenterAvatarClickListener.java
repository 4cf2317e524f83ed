/*
 * Opens a two-row list dialog for the avatar. UserCenterAvatarChoiceListener handles the chosen
 * row and sets the activity's savePath.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.DialogHelper;

/**
 * Picks a new avatar the way PickImageClick picks comment pictures. onResume takes the picture up
 * from savePath.
 */
class UserCenterAvatarClickListener implements View.OnClickListener {
	final XBUserCenterActivity activity;

	UserCenterAvatarClickListener(XBUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Keep the rows in this order, because the choice listener turns row 0 into the camera.
		DialogHelper.showListDialog(activity, "图片选择", new String[]{"拍照", "从手机相册选择"},
				new UserCenterAvatarChoiceListener(this));
	}
}
