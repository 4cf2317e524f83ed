/*
 * Retry click handler for the product detail screen; each tap starts another loadDetail call on
 * the owning activity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the product detail on click.
 */
class GoodDetailRetryClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailRetryClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.loadDetail();
	}
}
