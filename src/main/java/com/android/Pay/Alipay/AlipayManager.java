/*
 * Starts Alipay payments through one shared instance. pay runs an AlipayPayTask on a TaskRunner;
 * the task stores the SDK reply in result and reports through callback, so setCallback should come
 * before pay.
 */
package com.android.Pay.Alipay;

import com.DalbeTo.http.TaskRunner;

/**
 * @Description :支付宝支付管理
 */
public class AlipayManager {
	private static AlipayManager instance = null;
	static AlipayHandler handler;
	String result;
	AlipayCallback callback;

	/** 获取全局唯一实例 */
	public static AlipayManager getInstance() {
		if (instance == null) {
			instance = new AlipayManager();
			// The static handler is set only here, together with the first instance.
			handler = new AlipayHandler();
		}
		return instance;
	}

	/** 设置回调函数 */
	public void setCallback(AlipayCallback cb) {
		this.callback = cb;
	}

	/**
	 * @Description :支付宝支付
	 */
	public void pay(final String orderInfo) {
		TaskRunner runner = new TaskRunner();
		AlipayPayTask task = new AlipayPayTask(this, orderInfo);
		runner.execute(task);
	}
}
