/*
 * Retry tap that reloads the member list through XBChoiceMemberActivity.loadMembers; it keeps no
 * state of its own.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class ChoiceMemberRetryListener implements View.OnClickListener {
	final XBChoiceMemberActivity activity;
	
	ChoiceMemberRetryListener(XBChoiceMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View clickView) {
		activity.loadMembers();
	}
}
