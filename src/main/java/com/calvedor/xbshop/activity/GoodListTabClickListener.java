package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the list from the start (mode 0).
 */
class GoodListTabClickListener implements View.OnClickListener
{
	final XBGoodListActivity activity;
	
	GoodListTabClickListener(XBGoodListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.loadGoods(0);
	}
}
