package com.DalbeTo.Algorithm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class QuitHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// Every message quits the main looper, whatever its what or obj.
		Looper.getMainLooper().quit();
	}
}
