/*
 * Opens XBWebViewActivity on a help path appended to ApiRequests.getBaseUrl(), titled as the
 * common-questions page. The base URL must end with a slash for the path to join correctly.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.api.ApiRequests;

/**
 * Same help page as GoodDetailHelpListener.
 */
class FaqClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	FaqClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, XBWebViewActivity.class);
		intent.putExtra("Title", "常见问题");
		intent.putExtra("Url", ApiRequests.getBaseUrl() + "mobile/help/show/70");
		activity.StartActivity(intent);
	}
}
