/*
 * Turns an input's hint text red to mark a failed check; nothing here turns it back.
 */
package com.DalbeTo.util;

import android.graphics.Color;
import android.widget.EditText;

/**
 * 界面辅助方法
 */
public class ViewHelper {

	/**
	 * 标记输入框（校验失败后）：提示文字变为红色
	 */
	public static void highlightInput(EditText editText) {
		editText.setHintTextColor(Color.RED);
	}
}
