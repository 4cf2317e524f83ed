/*
 * A back-reference to its DetailBannerAdapter plus the one image view of a banner page.
 */
package com.calvedor.xbshop.adapter;

import com.DalbeTo.Control.JKImageView;

/**
 * Holds the single image of a banner page, cached as the page view's tag.
 */
class DetailBannerViewHolder {
	JKImageView image;
	final DetailBannerAdapter adapter;
	DetailBannerViewHolder(DetailBannerAdapter bannerAdapter) {
		adapter = bannerAdapter;
	}
}
