/*
 * Clearing runs in order: memory cache, disk cache, then the files on disk. Only after that is the
 * settings screen refreshed and the toast shown.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import java.io.File;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Empties the image loader's memory and disk caches and the public cache folder that the shown
 * size measures (picked avatars under User/, share pictures under Share/), then shows the new size.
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
		deleteContents(new File(JKFile.GetPublicCachePath()));
		// InitData reads the cache size again.
		activity.InitData(null);
		ToastHelper.showToast("缓存已清除", 1);
	}

	private static void deleteContents(File dir) {
		// listFiles is null for a plain file or an unreadable folder, which ends the recursion.
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			// Children go first because File.delete cannot remove a folder that still holds
			// entries; the top cache folder itself is kept.
			deleteContents(file);
			file.delete();
		}
	}
}
