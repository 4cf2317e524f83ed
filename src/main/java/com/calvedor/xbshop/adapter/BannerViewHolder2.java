package com.calvedor.xbshop.adapter;

import com.DalbeTo.Control.JKImageView;

/**
 * Holds the single image of a banner page, cached as the page view's tag.
 */
class BannerViewHolder2 {
	JKImageView image;
	final BannerAdapter2 adapter;
	BannerViewHolder2(BannerAdapter2 bannerAdapter) {
		adapter = bannerAdapter;
	}
}
