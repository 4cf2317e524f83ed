/*
 * Finishes the manual update check that UpdateCheckClickListener starts. Either outcome clears the
 * activity's isCheckingUpdate flag and closes the progress dialog. A successful reply is then
 * parsed and compared with the installed version.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.control.UpgradeDialog;

/**
 * parseVersionUpdate stores the offered version. A code newer than the installed one opens the
 * same upgrade dialog as XBMainActivity.checkVersionUpdate (here without the ignore rule, since
 * the user asked); otherwise the user is told the app is up to date.
 */
class UpdateCheckCallback implements RequestCallback {
	final UpdateCheckClickListener owner;
	private final MessageProgressDialog progressDialog;

	UpdateCheckCallback(UpdateCheckClickListener owner, MessageProgressDialog progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int statusCode) {
		// Cleared first, so the user can tap to check again after a network error.
		owner.activity.isCheckingUpdate = false;
		progressDialog.dismiss();
		ToastHelper.showToast("网络异常", 1);
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
		owner.activity.isCheckingUpdate = false;
		progressDialog.dismiss();
		String message = ResponseParser.parseVersionUpdate(content);
		// A non-empty parser message is an error to show, and no version comparison is made.
		if (!message.equals("")) {
			ToastHelper.showToast(message, 1);
			return;
		}
		// Read back from the preferences the parser has just written. For example, a stored 12
		// against an installed 11 opens the dialog, while 11 or lower shows the up-to-date toast.
		int versionCode = JKConvert.toInt(PreferenceStore.getString("XBSHOP_UPDATE_VERSIONCODE"));
		if (versionCode > ScreenUtil.getVersionCode())
			new UpgradeDialog(owner.activity, 0,
					"检测到新版本" + PreferenceStore.getString("XBSHOP_UPDATE_VERSIONNAME"),
					PreferenceStore.getString("XBSHOP_UPDATE_DESCRIBE"),
					"暂不升级", "马上升级", Integer.valueOf(versionCode)).show();
		else
			ToastHelper.showToast("当前已是最新版本", 1);
	}
}
