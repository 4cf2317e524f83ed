/*
 * Caches one goods cell's views for reuse, with the adapter that created it.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;

class GoodsViewHolder {
	JKImageView image;
	TextView price;
	TextView originalPrice;
	JKTextView name;
	
	final GoodsAdapter owner;
	GoodsViewHolder(GoodsAdapter adapter) {
		owner = adapter;
	}
}
