/*
 * Keeps the list's scroll-position fields current, and starts a footer load when scrolling stops
 * at the bottom while the list is in state 3.
 */
package com.DalbeTo.Control;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final JKBaseListView listView;

	ListScrollListener(JKBaseListView owner) {
		listView = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Copied on every scroll callback, so the list always holds the latest visible range.
		listView.firstVisibleItem = firstVisibleItem;
		listView.totalItemCount = totalItemCount;
		listView.visibleItemCount = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 状态3时滚动到底部则进入状态5(加载中)
		if(listView.footerEnabled && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& listView.state == 3
				&& listView.isAtBottom()) {
			// The state becomes 5 before fireFooterLoad, so a second idle event at the bottom
			// fails the state-3 test and doesn't start another load.
			listView.state = 5;
			listView.footerLoading = true;
			listView.animateFooter(false);

			listView.fireFooterLoad();
		}
	}
}
