/*
 * Click handler that opens XBMemberEditActivity to add a member. It passes the chooser's action
 * value as the "Action" extra and starts the editor for a result with request code 0.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ChoiceMemberAddListener implements View.OnClickListener {
	final XBChoiceMemberActivity activity;
	
	ChoiceMemberAddListener(XBChoiceMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View clickView) {
		Intent intent = new Intent(activity, XBMemberEditActivity.class);
		intent.putExtra("Action", activity.action);
		activity.StartActivityForResult(intent, 0);
	}
}
