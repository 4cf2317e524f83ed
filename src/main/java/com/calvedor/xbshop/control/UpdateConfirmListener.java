/*
 * Left-button handler of the upgrade dialog: starts the update download through the UpdateManager
 * singleton, then closes the dialog.
 */
package com.calvedor.xbshop.control;

import android.view.View;

import com.calvedor.xbshop.api.UpdateManager;

class UpdateConfirmListener implements View.OnClickListener {
	final UpgradeDialog dialog;

	UpdateConfirmListener(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		UpdateManager.getInstance().startDownload();
		dialog.dismiss();
	}
}
