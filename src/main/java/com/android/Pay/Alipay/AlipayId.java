/*
 * Holds one generated resource id constant for the pay button.
 */
package com.android.Pay.Alipay;

/**
 * @Description :支付控件资源Id (*.R.id)
 */
public final class AlipayId {
	public static final int idPayButton = 0x7f0a0009;
}
