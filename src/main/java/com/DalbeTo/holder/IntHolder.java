/*
 * Mutable int box: the caller passes it in and reads value afterwards as an extra result.
 */
package com.DalbeTo.holder;

/**
 * 可变的int（用作输出参数）
 */
public class IntHolder {

	public int value;

	public IntHolder(int value) {
		this.value = value;
	}
}
