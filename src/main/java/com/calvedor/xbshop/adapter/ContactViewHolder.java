/*
 * Per-row view cache for ContactListAdapter, holding the three text views and the adapter that
 * made it.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

/**
 * Cached row views for ContactListAdapter, attached as the row tag on first inflate.
 */
class ContactViewHolder
{
    TextView nameView;
    TextView mobileView;
    TextView identityView;
    
    final ContactListAdapter owner;
    ContactViewHolder(ContactListAdapter adapter)
    {
		owner = adapter;
	}
}
