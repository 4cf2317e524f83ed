/*
 * Caches one banner row's views for reuse, plus the adapter that created it.
 */
package com.calvedor.xbshop.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

class BannerViewHolder {
	TextView titleView;
	JKImageView imageView;
	LinearLayout infoLayout;
	
	final BannerAdapter owner;
	BannerViewHolder(BannerAdapter adapter) {
		owner = adapter;
	}
}
