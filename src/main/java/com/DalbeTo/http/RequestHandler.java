/*
 * Delivers HttpRequester results on the Looper of the constructing thread. A response message
 * unpacks the raw bytes and decoded text that RequestTask packed and passes them to onSuccess with
 * the response's headers and set-cookie headers; a status message passes its code to onFailure.
 */
package com.DalbeTo.http;

import android.os.Handler;
import android.os.Message;

class RequestHandler extends Handler {
	
	final HttpRequester requester;
	
	RequestHandler(HttpRequester requester) {
		super();
		this.requester = requester;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what) {
		case HttpRequester.MSG_RESPONSE:
			//http协议正常且数据发送成功时发的消息
			Object objList[] = (Object[])msg.obj;
			requester.callback.onSuccess(requester.response.getAllHeaders(), (String)objList[1], 
					requester.response.getHeaders("set-cookie"), (byte[])objList[0]);
			break;
		case HttpRequester.MSG_STATUS:
			requester.callback.onFailure(msg.arg1);
			break;
		}
	}
}
