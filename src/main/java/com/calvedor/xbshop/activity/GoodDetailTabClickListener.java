package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Opens the share popup with argument 0.
 */
class GoodDetailTabClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailTabClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.showSharePopup(0);
	}
}
