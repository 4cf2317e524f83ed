/*
 * Per-row view cache for CommentOrderListAdapter; getView fills it on inflate, stores it as the
 * tag and reads it back for recycled rows.
 */
package com.calvedor.xbshop.adapter;

import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Caches the child views of one CommentOrderListAdapter row.
 */
class CommentOrderViewHolder{
	final CommentOrderListAdapter adapter;
	
	
	TextView nameView;
	TextView priceView;
	TextView timeView;
	TextView businessView;
	Button commentButton;
	ViewSwitcher actionSwitcher;
	
	CommentOrderViewHolder(CommentOrderListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
