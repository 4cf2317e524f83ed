package com.DalbeTo.Control;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b;
import com.b.a.b.f.a_2;

class ScaleImageLoadListener implements a_2 {
	final JKScaleImage imageView;

	ScaleImageLoadListener(JKScaleImage jKScaleImage) {
		imageView = jKScaleImage;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, Bitmap result) {
		// Only this Bitmap overload records the URI as the loaded one.
		imageView.currentUri = imageUri;

		if(imageView.listener != null)
			imageView.listener.onLoadComplete();
	}

	@Override
	public void a(String imageUri, View view, b failReason) {
		// Failure also reports completion, so the callback cannot tell it from success.
		if(imageView.listener != null)
			imageView.listener.onLoadComplete();
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
