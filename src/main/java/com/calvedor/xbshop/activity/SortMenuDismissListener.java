/*
 * Undoes the fade started when the date filter menu opened, calling the activity's fadeOut
 * whenever the popup closes.
 */
package com.calvedor.xbshop.activity;

import android.widget.PopupWindow;

/**
 * PopupWindow消失监听内部类
 * 
 */
class SortMenuDismissListener implements PopupWindow.OnDismissListener {
	final SortMenuClickListener owner;
	
	SortMenuDismissListener(SortMenuClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.activity.fadeOut();// 调用渐隐方法
	}

}
