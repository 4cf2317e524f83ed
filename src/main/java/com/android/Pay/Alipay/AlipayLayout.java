/*
 * Holds two generated layout resource ids for the payment screens.
 */
package com.android.Pay.Alipay;

/**
 * @Description :支付资源文件
 */
public final class AlipayLayout {
	public static final int layoutPayMain = 0x7f030000;
	public static final int layoutPayResult = 0x7f030003;

}
