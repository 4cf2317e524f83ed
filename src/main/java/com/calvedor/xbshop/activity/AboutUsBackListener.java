/*
 * Click handler that closes the about-us screen by finishing the XBAboutUsActivity it was built
 * with.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {
	final XBAboutUsActivity activity;
	
	AboutUsBackListener(XBAboutUsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View clickView) {
		activity.finish();
	}
}
