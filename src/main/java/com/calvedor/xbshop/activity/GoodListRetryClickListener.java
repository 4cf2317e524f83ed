/*
 * Retry click handler for the goods list screen; it holds only the activity and hands each tap to
 * loadGoods.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the list from the start (mode 0).
 */
class GoodListRetryClickListener implements View.OnClickListener
{
	final XBGoodListActivity activity;
	
	GoodListRetryClickListener(XBGoodListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.loadGoods(0);
	}
}
