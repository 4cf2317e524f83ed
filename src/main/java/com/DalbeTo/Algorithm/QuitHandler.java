package com.DalbeTo.Algorithm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class QuitHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// Every message ends the process, whatever its what or obj (the main looper may not quit).
		System.exit(0);
	}
}
