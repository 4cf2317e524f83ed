/*
 * Click handler that leaves the settings screen by calling XBSetActivity.closeActivity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * The settings title's back image: leaves the screen the way the back key does.
 */
class SettingsActionClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	SettingsActionClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeActivity();
	}
}
