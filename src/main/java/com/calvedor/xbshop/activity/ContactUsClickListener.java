/*
 * Settings screen handler that starts XBContactUsActivity through the activity's StartActivity
 * method, with no extras.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feedback and hotline screen.
 */
class ContactUsClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	ContactUsClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.StartActivity(new Intent(activity, XBContactUsActivity.class));
	}
}
