/*
 * Answers the avatar picker list by creating a fresh target file and starting the camera or
 * gallery pick into it.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Algorithm.RandomDigits;

/**
 * Row 0 ("拍照") passes 1 (camera) and row 1 passes 0 (gallery), as in PickImageChoice.
 */
class UserCenterAvatarChoiceListener implements DialogInterface.OnClickListener {
	final UserCenterAvatarClickListener owner;

	UserCenterAvatarChoiceListener(UserCenterAvatarClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses a new random 32-digit name each time, under the cache's User folder, so a later
		// pick never writes over an earlier file name.
		owner.activity.savePath = JKFile.GetPublicCachePath() + "/User/"
				+ RandomDigits.generateRandomDigits(32) + ".png";
		JKFile.ChoicePicture(1 - which, owner.activity.savePath);
	}
}
