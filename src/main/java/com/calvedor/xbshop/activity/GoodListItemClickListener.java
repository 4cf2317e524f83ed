/*
 * Opens the detail screen for the tapped product and passes that product's lid as "ID".
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoodListItemClickListener implements AdapterView.OnItemClickListener
{
	final XBGoodListActivity activity;
	
	GoodListItemClickListener(XBGoodListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBGoodDetailActivity.class);
		// position indexes goodList directly, so the adapter must show goodList in the same order.
		intent.putExtra("ID", this.activity.goodList.get(position).lid);
		this.activity.StartActivity(intent);
	}
}
