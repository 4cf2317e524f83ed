/*
 * Receives a Bitmap once it is loaded, as delivered by BitmapHandler.
 */
package com.DalbeTo.Algorithm;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
