/*
 * Forwards the list view's load-more pull to loadGoods with mode 1; the refresh pull does nothing.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

class GoodListLoadMoreListener implements PullCallback
{
	final XBGoodListActivity activity;
	
	GoodListLoadMoreListener(XBGoodListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh()
	{
		
	}
	
	@Override
	public void onLoadMore()
	{
		this.activity.loadGoods(1);
	}
}
