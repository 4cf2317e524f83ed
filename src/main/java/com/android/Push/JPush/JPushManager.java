/*
 * Wraps the JPush SDK behind one shared instance. init configures the SDK on the application
 * context, and the connection and registration queries read from that same context. The stored
 * listener is what JPushReceiver fetches to forward incoming pushes.
 */
package com.android.Push.JPush;

import cn.jpush.android.api.JPushInterface;
import com.DalbeTo.app.AppContext;

/**
 * @Description :JPush管理类
 */
public class JPushManager {
	private static JPushManager instance = null;
	private JPushCallback listener = null;

	/** 获取全局唯一实例 */
	public static JPushManager getInstance() {
		if (instance == null) {
			instance = new JPushManager();
		}
		return instance;
	}

	/**
	 * 设置JPush回调接口
	 */
	public void setListener(JPushCallback callback) {
		// Only one listener is held: setting another replaces it, and null stops forwarding in
		// JPushReceiver.
		this.listener = callback;
	}

	/**
	 * 初始化
	 */
	public void init() {
		// 关闭调试日志
		JPushInterface.setDebugMode(false);
		// 初始化 JPush
		JPushInterface.init(AppContext.context);
		// 在状态栏最多显示1条通知
		JPushInterface.setLatestNotificationNumber(AppContext.context, 1);
	}

	/**
	 * 获取回调接口
	 */
	public JPushCallback getListener() {
		return this.listener;
	}

	/**
	 * 返回当前链接状态
	 */
	public boolean isConnected() {
		return JPushInterface.getConnectionState(AppContext.context);
	}

	/**
	 * 获取当前注册ID
	 */
	public String getRegistrationId() {
		return JPushInterface.getRegistrationID(AppContext.context);
	}

}
