/*
 * Click handler for the location screen's back control; it finishes the XBChangeLocationActivity
 * without changing the current city.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class ChangeLocationBackListener implements View.OnClickListener {
	final XBChangeLocationActivity activity;
	
	ChangeLocationBackListener(XBChangeLocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View clickView) {
		activity.finish();
	}
}
