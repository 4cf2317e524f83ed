/*
 * Starts a manual update check from the settings screen. It sets the busy flag, shows a progress
 * dialog and hands that dialog to UpdateCheckCallback, which dismisses it and clears the flag.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Asks the server for the newest version. isCheckingUpdate stays set while a check is running, so a
 * second tap does not send another request.
 */
class UpdateCheckClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	UpdateCheckClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.isCheckingUpdate)
			return;
		activity.isCheckingUpdate = true;
		// From here on the dialog belongs to the callback; this method never dismisses it.
		MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
		progressDialog.setProgressMessage("正在检查更新...");
		progressDialog.show();
		ApiRequests.softUpdateRequest(new UpdateCheckCallback(this, progressDialog));
	}
}
