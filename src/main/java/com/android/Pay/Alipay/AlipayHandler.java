/*
 * Handler passed to the AliPay SDK; its handleMessage ignores every message.
 */
package com.android.Pay.Alipay;

import android.os.Handler;
import android.os.Message;

public class AlipayHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
	}
}
