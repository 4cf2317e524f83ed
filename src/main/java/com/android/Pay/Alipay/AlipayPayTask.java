/*
 * Runs one Alipay payment as a TaskRunner task. doInBackground calls AliPay.pay with the current
 * activity and the shared handler and stores the returned reply on the manager. onPostExecute then
 * reads that reply, extracts the resultStatus value and maps it to a tip text for the manager's
 * callback.
 */
package com.android.Pay.Alipay;

import com.DalbeTo.Algorithm.JKAnalysis;
import com.DalbeTo.http.TaskCallback;
import com.DalbeTo.util.ScreenUtil;
import com.alipay.android.app.sdk.AliPay;

class AlipayPayTask implements TaskCallback {

	private final String orderInfo;
	final AlipayManager manager;

	AlipayPayTask(AlipayManager manager, String orderInfo) {
		this.manager = manager;
		this.orderInfo = orderInfo;
	}

	@Override
	public void doInBackground() {
		AliPay alipay = new AliPay(
				ScreenUtil.getCurrentActivity(), AlipayManager.handler);
		this.manager.result = alipay.pay(this.orderInfo);
	}

	@Override
	public void onPostExecute() {
		// A null reply is reported as code -1 with a launch-failure message.
		if (this.manager.result == null) {
			if (this.manager.callback != null) {
				this.manager.callback.onPayResult("-1", "支付宝启动失败,请重试");
			}
		} else {
			// 处理返回结果
			String resultStatus = JKAnalysis.GetMiddleString(this.manager.result,
					"resultStatus={", "}");
			if (this.manager.callback != null) {
				// Codes other than 4000, 4001, 6001 and 9000 keep this unknown-error tip but still
				// pass their own code; for example, a reply with resultStatus={8000} gives code
				// 8000 with this tip.
				String tip = "未知错误";
				if (resultStatus.equals("4000")) {
					tip = "缺少商家信息";
				} else if (resultStatus.equals("4001")) {
					tip = "缺少订单信息";
				} else if (resultStatus.equals("6001")) {
					tip = "支付取消";
				} else if (resultStatus.equals("9000")) {
					tip = "支付成功";
				}
				this.manager.callback.onPayResult(resultStatus, tip);
			}
		}
	}
}
