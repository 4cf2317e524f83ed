package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.bean.XBGoodsBannerData;

/**
 * Opens XBGoodDetailActivity for a tapped list entry, sending the lid of the entry at that
 * position under "ID".
 */
class MainGoodItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(mainActivity, XBGoodDetailActivity.class);
		// position indexes categories.items directly, so the adapter must list entries in the same
		// order; an out-of-range position throws.
		intent.putExtra("ID", categories.items.get(position).lid);
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;
	private final XBGoodsBannerData categories;

	MainGoodItemClickListener(XBMainActivity activity, XBGoodsBannerData categoryData)
	{
		mainActivity = activity;
		categories = categoryData;
	}
}
