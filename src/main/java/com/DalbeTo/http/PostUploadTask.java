/*
 * Sends the prepared multipart POST with one file part on a worker thread and reports through the
 * requester's handler. The body is wrapped in a CountingEntity, so each write while HttpClient
 * streams it sends a progress message with the bytes sent and the total length. Status messages go
 * 0 before sending and -5 once execute returns. After that comes the response bytes and text on
 * 200, the HTTP status code for any other status, or a negative code on failure. The response and
 * client are closed at the end, so the requester needs prepare again before it is reused.
 */
package com.DalbeTo.http;

import android.os.Message;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.log.Logger;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;

class PostUploadTask implements Runnable {
	
	final PostRequester requester;
	private final String filePath;
	private final String fieldName;
	
	PostUploadTask(PostRequester requester, String filePath, String fieldName) {
		this.requester = requester;
		this.filePath = filePath;
		this.fieldName = fieldName;
	}
	
	@Override
	public void run() {
		File file = new File(filePath);
		// The file part follows any text parts already added with addTextPart, and the body is
		// built once here.
		requester.multipartBody.addPart(fieldName, new FileBody(file));
		CountingEntity entity = new CountingEntity(requester.multipartBody.build(), new UploadProgressListener(this));
		
		// The length is read before sending so every progress message carries it; for example,
		// after 4096 bytes of a 10000-byte body, arg1 is 4096 and arg2 is 10000.
		requester.totalBytes = entity.getContentLength();
		requester.request.setEntity(entity);
		try {
			Message msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
			msg.arg1 = 0;
			requester.handler.sendMessage(msg);
			
			// Blocks while the body is written through the counting stream, so all progress
			// messages are queued before the -5 status.
			requester.response = requester.client.execute(requester.request);
			
			msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
			msg.arg1 = -5;
			requester.handler.sendMessage(msg);
			
			if(HttpStatus.SC_OK == requester.response.getStatusLine().getStatusCode()) {
				// The whole response body is read into memory, then decoded for the text form.
				byte responseData[] = EntityUtils.toByteArray(requester.response.getEntity());
				
				String dataText = JKConvert.toString(responseData);
				
				msg = requester.handler.obtainMessage(PostRequester.MSG_RESPONSE);
				Object objList[] = new Object[2];
				objList[0] = responseData;
				objList[1] = dataText;
				msg.obj = objList;
				requester.handler.sendMessage(msg);
			} else {
				// Any status other than 200, including other 2xx codes, goes to onResult as the
				// plain status code.
				msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
				msg.arg1 = requester.response.getStatusLine().getStatusCode();
				requester.handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Message msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
			Logger.error("发送http协议失败.原因为"+e.getMessage());
			msg.arg1 = -1;
			requester.handler.sendMessage(msg);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Message msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
			Logger.error("发送http协议失败.原因为"+e.getMessage());
			msg.arg1 = -1;
			requester.handler.sendMessage(msg);
		} catch (IOException e) {
			Message msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
			// Only connect timeouts give -3; a read timeout is a different IOException and falls
			// through to -1.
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
			// Runs on every path, so the client is closed after each upload and cannot send again.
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
