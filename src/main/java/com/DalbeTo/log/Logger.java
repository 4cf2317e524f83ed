/*
 * Logs framework errors under one fixed tag, so they can be filtered together in logcat.
 */
package com.DalbeTo.log;

import android.util.Log;

/**
 * 框架日志输出
 */
public class Logger {

	private static final String TAG = "DalbeTo";

	/**
	 * 输出错误日志
	 */
	public static void error(String message) {
		Log.e(TAG, message);
	}
}
