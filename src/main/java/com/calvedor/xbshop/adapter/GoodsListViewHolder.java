/*
 * Per-row view cache for GoodsListAdapter. Its fields are filled when the row is inflated and read
 * back through the row tag on every later bind.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;

/**
 * Views of one goods row, cached as the row's tag. timeView is set only for type 2 layouts.
 */
class GoodsListViewHolder {
	JKImageView image;// 主图
	JKTextView nameView;
	TextView timeView;
	TextView priceView;
	TextView originalPriceView;
	final GoodsListAdapter adapter;
	GoodsListViewHolder(GoodsListAdapter goodsAdapter) {
		adapter = goodsAdapter;
	}
}
