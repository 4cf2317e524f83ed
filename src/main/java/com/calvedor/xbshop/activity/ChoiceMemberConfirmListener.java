/*
 * Click handler for the member chooser's confirm button; it hands over to the activity's
 * finishWithResult to end the chooser.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class ChoiceMemberConfirmListener implements View.OnClickListener {
	final XBChoiceMemberActivity activity;
	
	ChoiceMemberConfirmListener(XBChoiceMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View clickView) {
		activity.finishWithResult();
	}
}
