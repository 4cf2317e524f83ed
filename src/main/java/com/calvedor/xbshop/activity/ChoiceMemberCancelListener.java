package com.calvedor.xbshop.activity;

import android.view.View;

class ChoiceMemberCancelListener implements View.OnClickListener {
	final XBChoiceMemberActivity activity;
	
	ChoiceMemberCancelListener(XBChoiceMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View clickView) {
		activity.loadMembers();
	}
}
