/*
 * Opens the goods detail for a tapped destination row.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DestinationItemClickListener implements AdapterView.OnItemClickListener
{
	final XBDestinationListActivity activity;

	DestinationItemClickListener(XBDestinationListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, XBGoodDetailActivity.class);
		// The position indexes the activity's goods list directly, so the list must match the
		// adapter's rows.
		intent.putExtra("ID", activity.goods.get(position).lid);
		activity.StartActivity(intent);
	}
}
