/*
 * Exit and reflection helpers. report finishes the current screen and then kills the process, and
 * showMessage times a press-twice-to-exit with a static timestamp. invoke calls a no-argument
 * static method found by name, logging any failure instead of throwing.
 */
package com.DalbeTo.report;

import android.os.Process;
import android.widget.Toast;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.log.Logger;
import com.DalbeTo.util.ScreenUtil;

/**
 * 退出应用程序与调试调用
 */
public class CrashReporter {

	/**
	 * Time of the last showMessage call that did not exit.
	 */
	private static long lastMessageTime = 0;

	/**
	 * 退出应用程序：关闭当前界面并结束进程
	 */
	public static void report() {
		if (ScreenUtil.getCurrentActivity() != null) {
			ScreenUtil.getCurrentActivity().finish();
		}
		// Ends the process at once, so no code after this call runs.
		Process.killProcess(Process.myPid());
	}

	/**
	 * 再按一次退出：在interval毫秒内第二次调用时退出，否则显示提示
	 */
	public static void showMessage(int interval, String text) {
		long now = System.currentTimeMillis();
		// E.g. with interval 2000, a second call 1500 ms after the first exits, while one after
		// 2500 ms shows the toast again and restarts the window. The first call compares against
		// 0, so it toasts.
		if (now - lastMessageTime < interval) {
			report();
		} else {
			lastMessageTime = now;
			ToastHelper.showToast(text, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 反射调用className中名为methodName的无参静态方法
	 */
	public static void invoke(String className, String methodName) {
		try {
			// getMethod finds only public methods, and invoke(null) works only for a static one.
			// Any failure, including an exception thrown inside the method, is caught and logged.
			Class.forName(className).getMethod(methodName).invoke(null);
		} catch (Exception e) {
			Logger.error("反射调用失败.原因为" + e);
		}
	}
}
