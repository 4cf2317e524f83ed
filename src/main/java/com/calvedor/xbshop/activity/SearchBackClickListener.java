/*
 * Click handler for the search screen's back control; it calls exitWithAnim on XBSearchActivity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//退出点击监听内部类
class SearchBackClickListener implements View.OnClickListener {
	
	final XBSearchActivity activity;
	
	SearchBackClickListener(XBSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This click closes the search screen with its exit animation instead of running a search.
		activity.exitWithAnim();
	}

}
