/*
 * Background body of PostRequester's multipart POST. It adds one file part per field name and
 * wraps the built entity in a CountingEntity that reports bytes written. It then runs the request
 * on the shared client and reports every outcome to the requester's handler as MSG_STATUS,
 * MSG_PROGRESS or MSG_RESPONSE messages. It fills in the requester's totalBytes and response, and
 * always closes both the response and the client at the end.
 */
package com.DalbeTo.http;

import android.os.Message;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.log.Logger;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;

import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;

/**
 * Sends the text parts plus one file part per name/path pair, with the same messages as
 * PostUploadTask.
 */
class PostFormTask implements Runnable {

	final PostRequester requester;
	private final ArrayList<String> names;
	private final ArrayList<String> values;

	PostFormTask(PostRequester requester, ArrayList<String> names, ArrayList<String> values) {
		this.requester = requester;
		this.names = names;
		this.values = values;
	}

	@Override
	public void run() {
		// names.get(i) is the field of the file at values.get(i).
		for (int i = 0; i < names.size(); i++) {
			// FileBody opens the file only when the entity is written, so a bad path shows up as
			// an IOException during execute rather than here.
			requester.multipartBody.addPart(names.get(i), new FileBody(new File(values.get(i))));
		}
		CountingEntity entity = new CountingEntity(requester.multipartBody.build(), new ByteCountListener() {
			@Override
			public void onBytesWritten(long bytesWritten) {
				// arg1 holds bytes written so far and arg2 the total, both narrowed to int.
				Message msg = requester.handler.obtainMessage(PostRequester.MSG_PROGRESS);
				msg.arg1 = (int)bytesWritten;
				// totalBytes is read at callback time, which happens during execute, after it is
				// set below.
				msg.arg2 = (int)requester.totalBytes;
				requester.handler.sendMessage(msg);
			}
		});
		// getContentLength is -1 when the length isn't known in advance, and progress messages
		// would then carry -1 as the total.
		requester.totalBytes = entity.getContentLength();
		requester.request.setEntity(entity);
		// Obtained before the try so each catch can fill in arg1 and send this one message.
		Message errorMsg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
		try {
			Message msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
			// 0 tells the callback that sending has begun, before execute blocks.
			msg.arg1 = 0;
			requester.handler.sendMessage(msg);

			// The upload happens inside this call, so all progress messages arrive before it
			// returns.
			requester.response = requester.client.execute(requester.request);

			msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
			// -5 is sent before the status check, so it comes ahead of both the success message
			// and any HTTP-error message.
			msg.arg1 = -5;
			requester.handler.sendMessage(msg);

			if(HttpStatus.SC_OK == requester.response.getStatusLine().getStatusCode()) {
				// The body is read fully into memory; msg.obj carries both the raw bytes and their
				// UTF-8 text.
				byte responseData[] = EntityUtils.toByteArray(requester.response.getEntity());
				msg = requester.handler.obtainMessage(PostRequester.MSG_RESPONSE);
				msg.obj = new Object[] { responseData, JKConvert.toString(responseData) };
				requester.handler.sendMessage(msg);
			} else {
				msg = requester.handler.obtainMessage(PostRequester.MSG_STATUS);
				// Non-200 codes are sent as they are, e.g. 404, which keeps them apart from the
				// negative codes used internally.
				msg.arg1 = requester.response.getStatusLine().getStatusCode();
				requester.handler.sendMessage(msg);
			}
		} catch (ClientProtocolException e) {
			Logger.error("发送http协议失败.原因为"+e.getMessage());
			errorMsg.arg1 = -1;
			requester.handler.sendMessage(errorMsg);
		} catch (IllegalStateException e) {
			Logger.error("发送http协议失败.原因为"+e.getMessage());
			errorMsg.arg1 = -1;
			requester.handler.sendMessage(errorMsg);
		} catch (IOException e) {
			if(e instanceof ConnectTimeoutException) {
				errorMsg.arg1 = -3;	//超时
			} else if ((e instanceof SocketException) && "Socket closed".equals(e.getMessage())){ //请求取消
				errorMsg.arg1 = -4;
			} else {
				Logger.error("发送http协议失败.原因为"+e.getMessage());
				errorMsg.arg1 = -1;	//IO错误
			}
			requester.handler.sendMessage(errorMsg);
		} finally {
			try {
				// response is still null when execute threw, hence the check.
				if(null != requester.response) {
					requester.response.close();
				}
				// The client is closed on success and on failure alike.
				requester.client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
