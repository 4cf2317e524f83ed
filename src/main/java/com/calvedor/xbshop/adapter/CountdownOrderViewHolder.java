package com.calvedor.xbshop.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Row view cache for CountdownOrderAdapter, stored in the row tag.
 */
class CountdownOrderViewHolder
{
    TextView titleView;
    TextView detailView;
    TextView countdownView;
    Button payButton;
    
    final CountdownOrderAdapter owner;
    CountdownOrderViewHolder(CountdownOrderAdapter adapter)
    {
		owner = adapter;
	}
}
