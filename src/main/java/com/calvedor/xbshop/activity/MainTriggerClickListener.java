package com.calvedor.xbshop.activity;

import android.view.View;

class MainTriggerClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		// Reuses searchIcon's own click handler, so both paths run the same action.
		mainActivity.searchIcon.performClick();
	}

	final XBMainActivity mainActivity;

	MainTriggerClickListener(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
