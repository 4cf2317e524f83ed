/*
 * Cache of the four row views that MessageAdapter sets on each bind, with a back-reference to that
 * adapter.
 */
package com.calvedor.xbshop.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Row view cache for MessageAdapter, stored in the row tag.
 */
class MessageViewHolder
{
    TextView titleView;
    TextView bodyView;
    TextView timeView;
    Button unreadButton;
    
    final MessageAdapter owner;
    MessageViewHolder(MessageAdapter adapter)
    {
		owner = adapter;
	}
}
