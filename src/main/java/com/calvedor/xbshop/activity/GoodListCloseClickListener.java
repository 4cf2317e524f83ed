/*
 * Finishes the good list activity when the close view is tapped.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class GoodListCloseClickListener implements View.OnClickListener
{
	final XBGoodListActivity activity;
	
	GoodListCloseClickListener(XBGoodListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}
}
