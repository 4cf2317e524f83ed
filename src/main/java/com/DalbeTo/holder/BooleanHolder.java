/*
 * Mutable boolean box whose public field is read and written directly by everyone sharing the
 * instance; e.g. CompatRotateListener reads paused.value.
 */
package com.DalbeTo.holder;

/**
 * 可变的boolean：商品是否已收藏；动画序列中表示暂停
 */
public class BooleanHolder {

	public boolean value;

	public BooleanHolder(boolean value) {
		this.value = value;
	}
}
