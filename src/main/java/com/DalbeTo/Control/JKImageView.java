/*
 * An ImageView that shows a picture from a URL (through Universal Image Loader), a local file or a
 * resource, and calls an ImageLoadCallback after each load or set. currentUri holds the last file
 * or resource source shown, and "null" when cleared, so loading the same one again only fires the
 * callback. displayOptions stays a builder: setDisplayConfig edits it, and loadUrl builds a fresh
 * options object from it on every call.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.DalbeTo.Algorithm.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class JKImageView extends ImageView {

	protected DisplayImageOptions.Builder displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	String currentUri = "null";

	ImageLoadCallback listener;

	public JKImageView(Context context) {
		super(context);
		initialize(context);
	}

	public JKImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public JKImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(Context context) {
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		Drawable d=this.getDrawable();
		ViewTreeObserver vto = getViewTreeObserver(); 
		vto.addOnPreDrawListener(new ImageViewDrawableListener(this, d));
	}

	/**
	 * Cancels through imageLoader first, then clears, so that the same source loads again. The
	 * null bitmap still fires onLoadComplete.
	 */
	public void clearImage(){
		imageLoader.cancelDisplayTask(this);
		currentUri = "null";
		setImageBitmap(null);
	}
	
	/**
	 * 設定顯示設定
	 * 
	 * @param failImageID
	 *            載入失敗或網址為空時的圖
	 * @param loadingResourceID
	 *            預載入圖
	 * @param cornerRadius
	 *            圓角尺寸
	 */
	public void setDisplayConfig(Integer failImageID,
			Integer loadingResourceID, int loadDelay, int cornerRadius) {
		// A null ID, a null failImageID, or a loadDelay or cornerRadius of zero or less leaves that
		// option as it was.
		if (loadingResourceID != null) {
			displayOptions.showImageOnLoading(loadingResourceID);
		}

		if (failImageID != null) {
			displayOptions.showImageOnFail(failImageID);
			displayOptions.showImageForEmptyUri(failImageID);
		}

		if (loadDelay > 0) {
			displayOptions.delayBeforeLoading(loadDelay);
		}

		if (cornerRadius > 0) {
			displayOptions.displayer(new RoundedBitmapDisplayer(cornerRadius));
		}
	}

	public void loadFile(String path) {
		if (path == null) {
			path = "null";
		}

		String uri = "file://"+ (path.indexOf("/") == 0 ? path.substring(1) : path);
		// 檢查網址是否不同
		if (uri.equals(currentUri)) {
			// 網址相同不處理, 執行完成事件
			if (listener != null) {
				listener.onLoadComplete();
			}
		} else {
			currentUri = uri;
			// The file is decoded from the plain path on the calling thread. super is used here so
			// the overridden setImageBitmap does not fire the callback a second time before the
			// call below.
			super.setImageBitmap(ImageUtils.decodeFile(path));

			if (listener != null) {
				listener.onLoadComplete();
			}
		}

	}
	
	public void loadUrl(String url) {

		// 網址空值判斷
		if (url == null) {
			// The "null" text equals the initial and cleared value of currentUri. So loadUrl(null)
			// on a fresh or cleared view only fires the callback.
			url = "null";
		}

		if (url.equals(currentUri)) {
			if (listener != null) {
				listener.onLoadComplete();
			}
		} else {
			// currentUri is not assigned in this method. build() takes a snapshot, so later
			// setDisplayConfig calls affect only later loads.
			imageLoader.displayImage(url, this, displayOptions.build(),
					new ImageViewLoadListener(this),
					new ImageViewProgressListener(this));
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
		String uri = "drawable://"+resId;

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
		// currentUri is left as it was. A later loadFile or setImageResource therefore compares
		// against the source shown before this URI.
		super.setImageURI(uri);
		if (listener != null) {
			listener.onLoadComplete();
		}
	}

}
