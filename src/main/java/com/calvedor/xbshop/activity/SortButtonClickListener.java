/*
 * Forwards a click to the activity's salesSortLayout with performClick, so that view's own
 * listener carries out the sort.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//排序按钮点击监听内部类
class SortButtonClickListener implements View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	SortButtonClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.salesSortLayout.performClick();
	}

}
