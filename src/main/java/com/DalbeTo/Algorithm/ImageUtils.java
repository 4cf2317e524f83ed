/*
 * Loads bitmaps from files and drawable resources, reads an image's size without decoding its
 * pixels, and scales a bitmap to a given width while keeping its aspect ratio. getBitmap reaches
 * resources through AppContext.context, so AppContext.init must have run before it.
 */
package com.DalbeTo.Algorithm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.DalbeTo.app.AppContext;

/**
 * 图片读取与缩放
 */
public class ImageUtils {

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 不解码像素，只读取图片尺寸
	 */
	public static Point getImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no bitmap is returned and only outWidth and outHeight are
		// filled in, so this needs no pixel memory.
		BitmapFactory.decodeFile(path, options);
		return new Point(options.outWidth, options.outHeight);
	}

	/**
	 * 按宽度等比缩放
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
		// The long cast stops height times width from overflowing int before the division; e.g.
		// 800x600 scaled to width 400 gives 600*400/800 = 300.
		int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap getBitmap(int drawableId) {
		return BitmapFactory.decodeResource(AppContext.context.getResources(), drawableId);
	}
}
