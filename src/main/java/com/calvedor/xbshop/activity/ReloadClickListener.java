/*
 * Restarts the goods search by calling loadGoods with mode 0, which replaces the whole list on
 * success.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//重新载入点击监听内部类
class ReloadClickListener implements View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	ReloadClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadGoods(0);
	}

}
