package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens XBGoodListActivity with the int type given at construction under "Type", so one class
 * serves several buttons that differ only by type.
 */
class MainGoodListClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBGoodListActivity.class);
		intent.putExtra("Type", goodType);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;
	private final int goodType;

	MainGoodListClickListener(XBMainActivity activity, int type)
	{
		mainActivity = activity;
		goodType = type;
	}
}
