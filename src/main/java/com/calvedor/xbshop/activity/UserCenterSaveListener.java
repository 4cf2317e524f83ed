/*
 * Reads the nickname, email and shown sex from the profile screen, then opens a progress dialog.
 * It sends one of two profile requests, and both are answered by a single UserCenterSaveCallback
 * that closes the dialog.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Saves the profile: the confirm button and "保存" in the save prompt. With a newly picked avatar
 * (choicePath) the picture goes up as the pic part; sex is sent as shown (保密, 男 or 女), the form
 * the login result gives it back in.
 */
class UserCenterSaveListener implements View.OnClickListener {
	final XBUserCenterActivity activity;

	UserCenterSaveListener(XBUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
		progressDialog.setProgressMessage("正在保存...");
		progressDialog.show();
		UserCenterSaveCallback callback = new UserCenterSaveCallback(this, progressDialog);
		String nickname = activity.nicknameEdit.toString();
		String email = activity.emailEdit.toString();
		String sex = activity.sexView.getText().toString();
		// An empty choicePath means no new avatar was picked, so the plain request is used; any
		// other value is sent as the file to upload.
		if (activity.choicePath.equals(""))
			ApiRequests.profileRequest(callback, nickname, email, sex);
		else
			ApiRequests.profileUploadRequest(callback, activity.choicePath, nickname, email, sex);
	}
}
