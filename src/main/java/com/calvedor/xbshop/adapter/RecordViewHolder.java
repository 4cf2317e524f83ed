package com.calvedor.xbshop.adapter;

import android.widget.TextView;

/**
 * Cached row views for RecordAdapter, attached as the row tag on first inflate.
 */
class RecordViewHolder
{
    TextView nameView;
    TextView statusView;
    TextView amountView;
    
    final RecordAdapter owner;
    RecordViewHolder(RecordAdapter adapter)
    {
		owner = adapter;
	}
}
