/*
 * Runs whenever the sort-menu popup is dismissed. It calls fadeOut on the activity, reached
 * through the owning ResultSortMenuClickListener.
 */
package com.calvedor.xbshop.activity;

import android.widget.PopupWindow;

/**
 * PopupWindow消失监听内部类
 * 
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ResultSortMenuClickListener owner;
	
	PopupDismissListener(ResultSortMenuClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.activity.fadeOut();// 调用渐隐方法
	}

}
