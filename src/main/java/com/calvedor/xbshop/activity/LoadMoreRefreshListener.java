/*
 * Reacts only to the goods list's load-more pull, calling loadGoods with mode 1 to append the next
 * page; pull-to-refresh does nothing.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

//商品加载监听内部类
class LoadMoreRefreshListener implements PullCallback {
	
	final XBSearchResultActivity activity;
	
	LoadMoreRefreshListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {}

	@Override
	public void onLoadMore() {
		activity.loadGoods(1);
	}

}
