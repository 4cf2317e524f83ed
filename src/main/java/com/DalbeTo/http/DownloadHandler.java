/*
 * Runs on the Looper of the thread that built it and turns download messages into listener calls:
 * progress messages pass received and total lengths, and status messages pass the result code.
 * When the listener is null, both kinds are dropped.
 */
package com.DalbeTo.http;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	
	final Downloader downloader;
	
	DownloadHandler(Downloader d) {
		super();
		this.downloader = d;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what) {
		case Downloader.MSG_PROGRESS:
			if(null != downloader.listener) {
				downloader.listener.onProgress(msg.arg1, msg.arg2);
			}
			break;
		case Downloader.MSG_STATUS:
			if(null != downloader.listener) {
				downloader.listener.onResult(msg.arg1);
			}
			break;
		}
	}
}
