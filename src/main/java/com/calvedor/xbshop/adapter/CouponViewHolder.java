/*
 * Filled once when CouponAdapter inflates a row, then read back from the row's tag on every later
 * bind of that view.
 */
package com.calvedor.xbshop.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

/**
 * Views of one coupon row, cached as the row's tag. CouponAdapter keeps exactly one of the four
 * status views visible.
 */
class CouponViewHolder {
	TextView titleView;
	TextView dateView;
	TextView subtitleView;
	TextView priceView;
	LinearLayout statusLayout;
	JKImageView payIcon;
	JKImageView refundIcon;
	TextView statusText;
	JKImageView receivedIcon;
	final CouponAdapter adapter;
	CouponViewHolder(CouponAdapter couponAdapter) {
		adapter = couponAdapter;
	}
}
