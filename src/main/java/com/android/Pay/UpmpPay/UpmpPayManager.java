/*
 * Starts UnionPay payments and relays their results. startPay launches UpmpPayActivity with the
 * order number. That activity later calls dispatchResult on the shared instance, which forwards
 * the result to the listener set by setCallback.
 */
package com.android.Pay.UpmpPay;

import android.content.Intent;
import android.os.Bundle;

import com.DalbeTo.util.ScreenUtil;

/**
 * @Description :银联支付管理器
 */
public class UpmpPayManager {
	private static UpmpPayManager instance = null;
	private PayResultListener payCallback;

	public static UpmpPayManager getInstance() {
		if (instance == null) {
			instance = new UpmpPayManager();
		}
		return instance;
	}

	/**
	 * @Description :设置回调函数
	 */
	public void setCallback(PayResultListener cb) {
		this.payCallback = cb;
	}

	/**
	 * @Description :银联支付
	 */
	public void startPay(String orderTn) {
		Intent i = new Intent(ScreenUtil.getCurrentActivity(), UpmpPayActivity.class);
		Bundle b = new Bundle();
		// This key must match, spelling included, the one UpmpPayActivity reads in onCreate.
		b.putString("RequsetOrder", orderTn);
		i.putExtras(b);
		ScreenUtil.getCurrentActivity().startActivity(i);
	}

	/**
	 * 分发银联支付结果
	 */
	public void dispatchResult(String code, String msg) {
		// A result that arrives while no listener is set is dropped.
		if (payCallback != null) {
			payCallback.onPayResult(code, msg);
		}
	}
}
