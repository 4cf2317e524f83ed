/*
 * Empties the result screen's search box on each click by setting its text to the empty string,
 * leaving keyword and results untouched.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//清除输入内容点击监听内部类
class ClearResultInputClickListener implements View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	ClearResultInputClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}

}
