/*
 * Delivers PostRequester messages to its PostCallback on the Looper thread. The response case
 * unpacks the raw bytes and decoded text and adds the response's full headers and its set-cookie
 * headers. The status and progress cases pass the message arguments through. The callback is not
 * null-checked, so it must be set before a task starts.
 */
package com.DalbeTo.http;

import android.os.Handler;
import android.os.Message;

class PostHandler extends Handler {
	
	final PostRequester requester;
	
	PostHandler(PostRequester requester) {
		super();
		this.requester = requester;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what) {
		case PostRequester.MSG_RESPONSE:
			//http协议正常且数据发送成功时发的消息
			Object objList[] = (Object[])msg.obj;
			requester.callback.onResponse(requester.response.getAllHeaders(),
					(String)objList[1], requester.response.getHeaders("set-cookie"),
					(byte[])objList[0]);
			break;
		case PostRequester.MSG_STATUS:
			requester.callback.onResult(msg.arg1);
			break;
		case PostRequester.MSG_PROGRESS:
			requester.callback.onProgress(msg.arg1, msg.arg2);
			break;
		}
	}
}
