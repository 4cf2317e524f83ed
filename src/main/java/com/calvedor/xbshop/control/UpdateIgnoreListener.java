/*
 * Right-button handler of the upgrade dialog: closes it, first storing the given value under
 * XBSHOP_UPDATE_IGNORE when the ignore box is ticked.
 */
package com.calvedor.xbshop.control;

import android.view.View;

import com.DalbeTo.util.PreferenceStore;

class UpdateIgnoreListener implements View.OnClickListener {
	final UpgradeDialog dialog;
	private final Object ignoreValue;

	UpdateIgnoreListener(UpgradeDialog dialog, Object ignoreValue) {
		this.dialog = dialog;
		this.ignoreValue = ignoreValue;
	}

	@Override
	public void onClick(View v) {
		// 勾选了不再提示时记住要忽略的更新
		if (dialog.ignoreChecked) {
			// ignoreValue must be an Integer, or this cast throws ClassCastException.
			PreferenceStore.saveInt("XBSHOP_UPDATE_IGNORE",
					((Integer) ignoreValue).intValue());
		}
		dialog.dismiss();
	}
}
