/*
 * Hands a bitmap to its callback on the thread whose looper runs this handler, unpacking both from
 * the message.
 */
package com.DalbeTo.Algorithm;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be an Object[] holding the callback at index 0 and the Bitmap at index 1; a
		// null callback drops the bitmap.
		Object[] info = (Object[]) msg.obj;
		BitmapCallback callback = (BitmapCallback) info[0];
		if (callback != null) {
			callback.onBitmapLoaded((Bitmap) info[1]);
		}
	}
}
