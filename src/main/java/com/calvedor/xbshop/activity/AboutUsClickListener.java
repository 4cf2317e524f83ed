/*
 * Settings screen tap handler that opens XBAboutUsActivity through the activity's own
 * StartActivity method.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the about page.
 */
class AboutUsClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	AboutUsClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.StartActivity(new Intent(activity, XBAboutUsActivity.class));
	}
}
