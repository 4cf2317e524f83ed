/*
 * Connects the destination list's pull gestures to loading.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

class DestinationPullCallback implements PullCallback
{
	final XBDestinationListActivity activity;
	
	DestinationPullCallback(XBDestinationListActivity activity)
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
		// Load-more passes 1, while the refresh button passes 0.
		activity.loadGoods(1);
	}
}
