/*
 * On a load-more pull of the history list, this empties historyWords, redraws the list and then
 * ends the list's loading state. Pull-to-refresh does nothing.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

//历史列表加载监听内部类
class SearchRefreshListener implements PullCallback {
	
	final XBSearchActivity activity;
	
	SearchRefreshListener(XBSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {}

	@Override
	public void onLoadMore() {
		activity.historyWords.clear();
		activity.refreshHistory();
		//关闭历史列表加载中显示状态
		activity.historyListView.setLoadFinished(false, false);
	}

}
