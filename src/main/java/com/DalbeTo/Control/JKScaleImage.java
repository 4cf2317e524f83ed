/*
 * A PhotoView that loads a URL through Universal Image Loader with fixed options. It calls an
 * ImageLoadCallback, set with setListener, after each image change. currentUri lets a repeated
 * setImageResource with the same id, or loadUrl with a value equal to the stored one, skip
 * reloading and only fire the callback.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoView;

public class JKScaleImage extends PhotoView {

	protected DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	String currentUri = "null";

	ImageLoadCallback listener;

	public JKScaleImage(Context context) {
		super(context);
		initialize(context);
	}

	public JKScaleImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public JKScaleImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(Context context) {
		// Options are built once here into a DisplayImageOptions, and this class has no method to change them.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		Drawable d = this.getDrawable();
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnPreDrawListener(new ScaleImageDrawableListener(this, d));
	}

	public void setListener(ImageLoadCallback listener) {
		this.listener = listener;
	}

	public void loadUrl(String url) {

		// 網址空值判斷
		if (url == null) {
			// "null" matches the initial currentUri. So loadUrl(null) only fires the callback,
			// unless setImageResource has already changed currentUri.
			url = "null";
		}

		if (url.equals(currentUri)) {
			if (listener != null) {
				listener.onLoadComplete();
			}
		} else {
			// currentUri is not assigned here, so a URL is compared only with whatever a resource
			// call or the initial value left there.
			imageLoader.displayImage(url, this, displayOptions, new ScaleImageLoadListener(this), new ScaleImageProgressListener(this));
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (listener != null) {
			listener.onLoadComplete();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (listener != null) {
			listener.onLoadComplete();
		}
	}

	@Override
	public void setImageResource(int resId) {
		String uri = "drawable://" + resId;

		if (uri.equals(currentUri)) {
			if (listener != null) {
				listener.onLoadComplete();
			}
		} else {
			currentUri = uri;

			super.setImageResource(resId);
			if (listener != null) {
				listener.onLoadComplete();
			}
		}

	}

	@Override
	public void setImageURI(Uri uri) {
		// currentUri is untouched here, so a later setImageResource compares with the earlier
		// source.
		super.setImageURI(uri);
		if (listener != null) {
			listener.onLoadComplete();
		}
	}

}
