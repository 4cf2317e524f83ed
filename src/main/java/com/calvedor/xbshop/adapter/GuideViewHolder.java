/*
 * Holds the two image views found in one inflated guide page.
 */
package com.calvedor.xbshop.adapter;

import com.DalbeTo.Control.JKImageView;

class GuideViewHolder {
	JKImageView image;
	JKImageView enterButton;
	final GuideAdapter adapter;
	GuideViewHolder(GuideAdapter guideAdapter) {
		adapter = guideAdapter;
	}
}
