/*
 * Turns the Enter key on the result screen into a click on its search button. It acts only on key
 * release, so one press searches once, and it consumes that event.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

//搜索键点击监听内部类
class SearchResultKeyListener implements View.OnKeyListener {
	
	final XBSearchResultActivity activity;
	
	SearchResultKeyListener(XBSearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.searchButton.performClick();
			return true;
		}
		// All other keys and actions return false and reach the input box normally.
		return false;
	}

}
