package com.calvedor.xbshop.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

/**
 * Views of one coupon row, cached as the row's tag. OrderAdapter keeps exactly one of the four
 * status views visible.
 */
class OrderViewHolder2 {
	TextView titleView;
	TextView dateView;
	TextView subtitleView;
	TextView priceView;
	LinearLayout statusLayout;
	JKImageView payIcon;
	JKImageView refundIcon;
	TextView statusText;
	JKImageView receivedIcon;
	final OrderAdapter adapter;
	OrderViewHolder2(OrderAdapter orderAdapter) {
		adapter = orderAdapter;
	}
}
