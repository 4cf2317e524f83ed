/*
 * Turns the loader's byte counts into a whole percent for the scale image's callback.
 */
package com.DalbeTo.Control;

import android.view.View;

class ScaleImageProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
	final JKScaleImage imageView;

	ScaleImageProgressListener(JKScaleImage owner) {
		imageView = owner;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// Example: 3000 of 12000 bytes gives 25; the cast truncates, so 999 of 1000 gives 99.
		if(imageView.listener != null)
			imageView.listener.onLoadProgress((int)((double)current / (double)total * 100.0D));
	}
}
