/*
 * Forwards a click to the activity's dateSortLayout through performClick, so that view's own click
 * listener does the work.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//排序按钮点击监听内部类
class FilterButtonClickListener implements View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	FilterButtonClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dateSortLayout.performClick();
	}

}
