/*
 * Starts logout from the settings screen. Each tap creates and shows a new progress dialog, then
 * sends the logout request with a LogoutCallback that receives this listener and that dialog. The
 * callback later closes the dialog.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * The account row: logs the user out on the server. LogoutCallback clears the session.
 */
class LogoutClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	LogoutClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
		progressDialog.setProgressMessage("正在注销...");
		progressDialog.show();
		ApiRequests.logoutRequest(new LogoutCallback(this, progressDialog));
	}
}
