package com.DalbeTo.http;

/**
 * Both callbacks run on the Looper thread that created the Downloader.
 */
public interface ResponseListener {

	/**
	 * 响应状态
	 * @param resultcode	0：开始接收	1：完成	2：下载文件不完整	-2：IO错误	-3：超时	-4：终止
	 */
	void onResult(int resultcode);
	
	/**
	 * 响应进度
	 * @param recvedlen	已接收数据的长度
	 * @param totallen	文件长度
	 */
	void onProgress(int recvedlen, int totallen);
}
