/*
 * Leaves the guide when the last guide page changes to state 1. It starts the main screen,
 * finishes the guide and stores 1 under "XBSHOP_GUIDE".
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class GuidePageChangeListener implements com.DalbeTo.Control.ItemScrollCallback
{
	final XBGuideActivity activity;
	
	GuidePageChangeListener(XBGuideActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemScrolled(int index, View view, float offset)
	{
		
	}
	
	@Override
	public void onItemChanged(int index, int state, boolean correct)
	{
		if (index == this.activity.guideAdapter.getCount() - 1)
		{
			if (state == 1)
			{
				Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBMainActivity.class);
				this.activity.StartActivity(intent);
				this.activity.finish();
				// The loading redirect reads this stored 1 and sends later launches straight to
				// main.
				com.DalbeTo.util.PreferenceStore.saveInt("XBSHOP_GUIDE", 1);
			}
		}
	}
}
