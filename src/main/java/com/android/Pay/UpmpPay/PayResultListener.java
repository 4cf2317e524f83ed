/*
 * Receives a UnionPay result code and message from UpmpPayManager.
 */
package com.android.Pay.UpmpPay;

/**
 * @Description :银联支付回调接口
 */
public interface PayResultListener {
	void onPayResult(String resultCode,String resultMsg);
}
