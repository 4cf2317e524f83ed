/*
 * Finishes the logout request that LogoutClickListener starts. The reply goes through parseStatus,
 * and an empty result counts as success: the user session is cleared, then the owner's activity is
 * refreshed through InitData(null). Any other result is shown as a toast and the session is kept.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.session.UserSession;

/**
 * On success the session is cleared and InitData hides the account and logout rows.
 */
class LogoutCallback implements RequestCallback {
	final LogoutClickListener owner;
	private final MessageProgressDialog progressDialog;

	LogoutCallback(LogoutClickListener owner, MessageProgressDialog progressDialog) {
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
		String message = ResponseParser.parseStatus(content);
		if (message.equals("")) {
			UserSession.getInstance().clearSession();
			owner.activity.InitData(null);
		} else
			ToastHelper.showToast(message, 1);
		// This runs on both success paths after any toast, so the dialog is closed whatever the
		// server answered.
		progressDialog.dismiss();
	}
}
