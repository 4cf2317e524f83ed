/*
 * Receives the Alipay outcome as a status code and message text.
 */
package com.android.Pay.Alipay;

public interface AlipayCallback {
	void onPayResult(String errorCode, String bizContent);
}
