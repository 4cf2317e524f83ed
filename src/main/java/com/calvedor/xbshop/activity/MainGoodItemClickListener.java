package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.bean.XBGoodsBannerData;

class MainGoodItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	/**
	 * position indexes categories.items directly, so the list order must match. An out-of-range
	 * position throws.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent i = new Intent(mainActivity, XBGoodDetailActivity.class);
		// The detail screen reads the good's id from the ID extra.
		i.putExtra("ID", categories.items.get(position).lid);
		mainActivity.StartActivity(i);
	}

	final XBMainActivity mainActivity;
	private final XBGoodsBannerData categories;

	MainGoodItemClickListener(XBMainActivity xbmainactivity, XBGoodsBannerData xbcategorydata)
	{
		mainActivity = xbmainactivity;
		categories = xbcategorydata;
	}
}
