/*
 * Declares an empty final holder class with no members.
 */
package com.android.Pay.Alipay;

public final class AlipayAttr {
}
