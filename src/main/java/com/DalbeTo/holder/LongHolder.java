/*
 * Mutable long box; its field is named currentTime, not value.
 */
package com.DalbeTo.holder;

/**
 * 可变的long（用作输出参数），保存服务器时间（毫秒）
 */
public class LongHolder {

	public long currentTime;

	public LongHolder(long currentTime) {
		this.currentTime = currentTime;
	}
}
