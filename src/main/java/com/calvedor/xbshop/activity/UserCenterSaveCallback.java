/*
 * Receives the reply to UserCenterSaveListener's save on either request path. onResponse and
 * onResult adapt the upload callbacks to the same success and failure handling. Both paths close
 * the progress dialog. Only an empty parser message leads to updating the session and finishing
 * the screen.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.PostCallback;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.session.UserSession;

/**
 * Answers both profile requests: the plain one (RequestCallback) and the one with the avatar
 * (PostCallback). parseAvatar takes up a new avatar url; the edited values then go into the
 * session and the screen closes.
 */
class UserCenterSaveCallback implements RequestCallback, PostCallback {
	final UserCenterSaveListener owner;
	private final MessageProgressDialog progressDialog;

	UserCenterSaveCallback(UserCenterSaveListener owner, MessageProgressDialog progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int statusCode) {
		ToastHelper.showToast("网络异常", 1);
		progressDialog.dismiss();
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
		// The reply is parsed before the dialog closes. A non-empty result is the error text to
		// show, and the screen stays open for another try.
		String message = ResponseParser.parseAvatar(content);
		progressDialog.dismiss();
		if (!message.equals("")) {
			ToastHelper.showToast(message, 1);
			return;
		}
		XBUserCenterActivity activity = owner.activity;
		UserSession session = UserSession.getInstance();
		// The avatar url is read back from the session, so it is whatever the session holds now,
		// whether changed or not. The sex code is editSex as last set on the activity.
		session.setUserInfo(session.getAvatarUrl(), activity.nicknameEdit.toString(),
				activity.emailEdit.toString(), activity.editSex);
		activity.finish();
	}

	@Override
	public void onResponse(Header[] headers, String content, Header[] cookies, byte[] body) {
		onSuccess(headers, content, cookies, body);
	}

	/**
	 * 0 (sending started) and -5 (answer received) are progress; any other status is a failure.
	 */
	@Override
	public void onResult(int status) {
		if (status != 0 && status != -5)
			onFailure(status);
	}

	@Override
	public void onProgress(int bytesWritten, int total) {
	}
}
