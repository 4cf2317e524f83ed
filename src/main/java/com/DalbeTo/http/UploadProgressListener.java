/*
 * Turns byte counts from CountingOutputStream into PostRequester progress messages, with arg1 set
 * to the bytes written so far and arg2 to the body length stored in totalBytes.
 */
package com.DalbeTo.http;

import android.os.Message;

class UploadProgressListener implements ByteCountListener {
	
	final PostUploadTask task;
	
	UploadProgressListener(PostUploadTask task) {
		this.task = task;
	}
	
	@Override
	public void onBytesWritten(long bytesWritten) {
		Message msg = task.requester.handler.obtainMessage(PostRequester.MSG_PROGRESS);
		msg.arg1 = (int)bytesWritten;
		msg.arg2 = (int)task.requester.totalBytes;
		task.requester.handler.sendMessage(msg);
	}
}
