/*
 * Passes the image loader's events on to the image view's own ImageLoadCallback.
 */
package com.DalbeTo.Control;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageViewLoadListener implements ImageLoadingListener {
	final JKImageView imageView;

	ImageViewLoadListener(JKImageView owner) {
		imageView = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap result) {
		// currentUri is recorded only on success, so after a failure it still holds the previous
		// image's URI.
		imageView.currentUri = imageUri;

		if(imageView.listener != null)
			imageView.listener.onLoadComplete();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failure is also reported as onLoadComplete, so the callback alone can't tell failure
		// from success; cancellation reports nothing.
		if(imageView.listener != null)
			imageView.listener.onLoadComplete();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
