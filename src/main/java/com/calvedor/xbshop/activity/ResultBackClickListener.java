/*
 * Leaves the result screen through the activity's closeWithKeyboard method on each back button
 * click.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//返回按钮点击监听内部类
class ResultBackClickListener implements View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	ResultBackClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeWithKeyboard();
	}

}
