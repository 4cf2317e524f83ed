/*
 * Turns the Enter key in the search box into a click on the search button. It acts only on key
 * release, so one press runs one search, and it consumes that event.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

//搜索键点击监听内部类
class SearchKeyListener implements View.OnKeyListener {
	
	final XBSearchActivity activity;
	
	SearchKeyListener(XBSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.searchButton.performClick();
			return true;
		}
		// Every other key and action returns false, so the input box handles it as usual.
		return false;
	}

}
