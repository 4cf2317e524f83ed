/*
 * Runs the request that HttpRequester built, on a worker thread, and posts the outcome to its
 * handler. For a POST it first attaches the body that bodyMode selects. On 200 the whole body is
 * read, saved to savePath when one is set, decoded to text and sent as a response message. Any
 * other status, or a failure, becomes a status message with the HTTP code or a negative error
 * code, and the response and client are closed afterwards on every path.
 */
package com.DalbeTo.http;

import android.os.Message;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.log.Logger;

import java.io.IOException;
import java.net.SocketException;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;

class RequestTask implements Runnable{

	final HttpRequester requester;
	
	RequestTask(HttpRequester requester) {
		this.requester = requester;
	}
	
	@Override
	public void run() {
		// With bodyMode -1 a POST goes out with no entity, and a GET never gets one.
		if(1 == requester.requestType) {
			// Mode 0 uses requestEntity as given; mode 1 builds the parts added by sendPostText.
			if(0 == requester.bodyMode) {
				((HttpPost)requester.request).setEntity(requester.requestEntity);
			} else if (1 == requester.bodyMode) {
				((HttpPost)requester.request).setEntity(requester.multipartBody.build());
			}
		}
		
		try {
			requester.response = requester.client.execute(requester.request);
			if(HttpStatus.SC_OK == requester.getStatusCode()) {
				byte responseData[] = EntityUtils.toByteArray(requester.response.getEntity());
				// The file is written before the callback runs, so it is complete when onSuccess
				// is called.
				if(!"".equals(requester.savePath)) {
					JKFile.WriteFile(requester.savePath, responseData);
				}
				
				String dataText = JKConvert.toString(responseData);
				
				Message msg = requester.handler.obtainMessage(HttpRequester.MSG_RESPONSE);
				Object objList[] = new Object[2];
				objList[0] = responseData;
				objList[1] = dataText;
				msg.obj = objList;
				requester.handler.sendMessage(msg);
			} else {
				Message msg = requester.handler.obtainMessage(HttpRequester.MSG_STATUS);
				// For example, a 404 reaches onFailure as 404, while negative codes mark failures
				// on the client side: -1 for protocol or IO errors, -3 for a connect timeout and
				// -4 for a closed socket.
				msg.arg1 = requester.getStatusCode();
				requester.handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Message msg = requester.handler.obtainMessage(HttpRequester.MSG_STATUS);
			Logger.error("发送http协议失败.原因为"+e.getMessage());
			msg.arg1 = -1;
			requester.handler.sendMessage(msg);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Message msg = requester.handler.obtainMessage(HttpRequester.MSG_STATUS);
			Logger.error("发送http协议失败.原因为"+e.getMessage());
			msg.arg1 = -1;
			requester.handler.sendMessage(msg);
		} catch (IOException e) {
			Message msg = requester.handler.obtainMessage(HttpRequester.MSG_STATUS);
			// Only connect timeouts map to -3; other timeouts are reported as -1.
			if(e instanceof ConnectTimeoutException) {
				msg.arg1 = -3;	//超时
			} else if ((e instanceof SocketException) && e.getMessage().equals("Socket closed")){ //请求取消
				msg.arg1 = -4;
			} else {
				Logger.error("发送http协议失败.原因为"+e.getMessage());
				msg.arg1 = -1;	//IO错误
			}
			e.printStackTrace();
			requester.handler.sendMessage(msg);
		} finally {
			// Closing the client here means HttpRequester.send must build a new one before the
			// next request.
			try {
				if(null != requester.response) {
					requester.response.close();
				}
				requester.client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
