/*
 * Builds a string of decimal digits, each drawn independently from SecureRandom, so the result may
 * begin with 0.
 */
package com.DalbeTo.Algorithm;

import java.security.SecureRandom;

public class RandomDigits {
	/**
	 * 生成指定位数长度的随机数
	 */
	public static String generateRandomDigits(int digitCount) {
		SecureRandom random = new SecureRandom();
		StringBuffer randomDigits = new StringBuffer();
		// A digitCount of zero or less skips the loop and yields an empty string.
		for (int i = 0; i < digitCount; i++) {
			randomDigits.append(random.nextInt(10));
		}
		return randomDigits.toString();
	}
}
