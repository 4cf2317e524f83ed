/*
 * Opens XBGoodDetailActivity for the one CollectBean bound at construction, sending its lid under
 * "ID", the same key the list-tap listener uses.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.CollectBean;

class MainGoodClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBGoodDetailActivity.class);
		intent.putExtra("ID", good.lid);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;
	private final CollectBean good;

	MainGoodClickListener(XBMainActivity activity, CollectBean item)
	{
		mainActivity = activity;
		good = item;
	}
}
