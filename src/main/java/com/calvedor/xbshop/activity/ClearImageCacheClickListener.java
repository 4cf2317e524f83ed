package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Empties the image loader's memory and disk caches, then shows the new cache size.
 */
class ClearImageCacheClickListener implements View.OnClickListener {
	final XBSetActivity activity;

	ClearImageCacheClickListener(XBSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		// InitData reads the cache size again.
		activity.InitData(null);
		ToastHelper.showToast("缓存已清除", 1);
	}
}
