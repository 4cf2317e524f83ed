package com.calvedor.xbshop.adapter;

import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Caches the child views of one OrderListAdapter2 row.
 */
class OrderViewHolder{
	final OrderListAdapter2 adapter;
	
	
	TextView priceView;
	TextView countView;
	TextView timeView;
	TextView businessView;
	Button commentButton;
	ViewSwitcher actionSwitcher;
	
	OrderViewHolder(OrderListAdapter2 adapter)
	{
		this.adapter = adapter;
	}
}
