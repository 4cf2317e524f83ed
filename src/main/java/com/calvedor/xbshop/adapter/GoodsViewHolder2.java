package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;

/**
 * Views of one goods row, cached as the row's tag. tagView is set only for type 2 layouts.
 */
class GoodsViewHolder2 {
	JKImageView image;// 主图
	JKTextView nameView;
	TextView tagView;
	TextView priceView;
	TextView originalPriceView;
	final GoodsAdapter2 adapter;
	GoodsViewHolder2(GoodsAdapter2 goodsAdapter) {
		adapter = goodsAdapter;
	}
}
