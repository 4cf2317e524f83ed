package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the product detail on click.
 */
class GoodDetailActionClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailActionClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.loadDetail();
	}
}
