package com.DalbeTo.http;

import org.apache.http.Header;

/**
 * PostRequester的回调，在创建PostRequester的线程上执行
 */
public interface PostCallback {

	/**
	 * 状态码为200时回调
	 */
	void onResponse(Header[] headers, String content, Header[] setCookieHeaders, byte[] body);

	/**
	 * @param status 0：开始发送	-5：收到响应	-1：IO/协议错误	-3：连接超时	-4：请求取消	其他：非200的HTTP状态码
	 */
	void onResult(int status);

	/**
	 * 上传进度
	 */
	void onProgress(int bytesWritten, int total);
}
