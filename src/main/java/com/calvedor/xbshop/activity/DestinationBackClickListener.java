/*
 * Closes the destination list screen when the back control is clicked.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class DestinationBackClickListener implements View.OnClickListener
{
	final XBDestinationListActivity activity;
	
	DestinationBackClickListener(XBDestinationListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
