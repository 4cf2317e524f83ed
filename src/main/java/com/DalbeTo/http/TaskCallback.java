package com.DalbeTo.http;

/**
 * TaskRunner执行的任务
 */
public interface TaskCallback {

	/**
	 * 在后台线程中执行
	 */
	void doInBackground();

	/**
	 * doInBackground结束后在主线程中执行
	 */
	void onPostExecute();
}
