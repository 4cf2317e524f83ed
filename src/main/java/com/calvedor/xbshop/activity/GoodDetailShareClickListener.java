/*
 * Click handler for the detail screen's share button; it only forwards to showSharePopup and
 * passes the same argument on every tap.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Opens the share popup with argument 0.
 */
class GoodDetailShareClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailShareClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.showSharePopup(0);
	}
}
