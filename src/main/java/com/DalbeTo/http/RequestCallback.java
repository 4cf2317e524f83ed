package com.DalbeTo.http;

import org.apache.http.Header;

/**
 * HttpRequester的回调，在创建HttpRequester的线程上执行
 */
public interface RequestCallback {

	/**
	 * 状态码为200时回调
	 * @param headers 全部响应头
	 * @param content 响应正文（UTF-8）
	 * @param setCookieHeaders set-cookie响应头
	 * @param body 响应正文
	 */
	void onSuccess(Header[] headers, String content, Header[] setCookieHeaders, byte[] body);

	/**
	 * 请求失败时回调
	 * @param code 非200的HTTP状态码，或 -1：IO/协议错误	-3：连接超时	-4：请求取消
	 */
	void onFailure(int code);
}
