/*
 * Opens the service terms in XBWebViewActivity. It passes a title and a URL built from
 * ApiRequests.getBaseUrl() and a fixed help path.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.api.ApiRequests;

/**
 * Same terms page as OrderDetailTermsListener and OrderConfirmTermsListener.
 */
class ServiceTermsClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	ServiceTermsClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, XBWebViewActivity.class);
		intent.putExtra("Title", "示例商城服务条款");
		intent.putExtra("Url", ApiRequests.getBaseUrl() + "mobile/help/show/69");
		// The intent starts through the activity's own StartActivity method, not Android's
		// startActivity.
		activity.StartActivity(intent);
	}
}
