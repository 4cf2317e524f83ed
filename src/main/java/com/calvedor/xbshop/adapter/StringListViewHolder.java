/*
 * Caches the single TextView of an item_text row for StringListAdapter.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

class StringListViewHolder{
	final StringListAdapter adapter;

    TextView textView;
	
	StringListViewHolder(StringListAdapter adapter){
		this.adapter = adapter;
	}
}
