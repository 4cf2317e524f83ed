/*
 * String helpers: a literal, non-regex split that keeps empty pieces, extraction of the text
 * between two markers, and a format-plus-checksum test for 18-character ID numbers.
 */
package com.DalbeTo.Algorithm;

import java.util.ArrayList;

/**
 * 字符串分析
 */
public final class JKAnalysis {

	/**
	 * 按分隔符（非正则）拆分，保留空段
	 */
	public static ArrayList<String> Split(String src, String separator) {
		ArrayList<String> result = new ArrayList<String>();
		int begin = 0;
		int pos;
		// Each match closes one piece and restarts the search just past the separator; e.g. "a,,b"
		// split on "," gives "a", "", "b".
		while ((pos = src.indexOf(separator, begin)) >= 0) {
			result.add(src.substring(begin, pos));
			begin = pos + separator.length();
		}
		// The text after the last separator is always added, so a source with no separator gives a
		// one-item list and "" gives [""].
		result.add(src.substring(begin));
		return result;
	}

	/**
	 * 取begin第一次出现之后到其后第一个end之间的文字，不存在时为""
	 */
	public static String GetMiddleString(String src, String begin, String end) {
		int start = src.indexOf(begin);
		if (start < 0) {
			return "";
		}
		start += begin.length();
		// end is searched only after begin's text, so "x[a]y]" with "[" and "]" gives "a".
		int stop = src.indexOf(end, start);
		if (stop < 0) {
			return "";
		}
		return src.substring(start, stop);
	}

	/**
	 * 校验18位居民身份证号码（含校验位）
	 */
	public static boolean IsLegalIdentification(String id) {
		if (!id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		// The weighted sum of the first 17 digits, taken mod 11, indexes the expected check
		// character in the table; e.g. remainder 2 selects 'X'. The last character is upper-cased,
		// so a lowercase x passes too.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
