/*
 * Reloads the destination goods with argument 0 when the refresh control is clicked.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class DestinationRefreshClickListener implements View.OnClickListener
{
	final XBDestinationListActivity activity;
	
	DestinationRefreshClickListener(XBDestinationListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.loadGoods(0);
	}
}
