/*
 * Clears the search screen's input box by setting its text to the empty string on every click.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//清除输入内容点击监听内部类
class ClearSearchInputClickListener implements View.OnClickListener {
	
	final XBSearchActivity activity;
	
	ClearSearchInputClickListener(XBSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}

}
