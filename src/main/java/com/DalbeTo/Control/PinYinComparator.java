/*
 * Orders strings by their pinyin form from JKConvert.toPinYin, compared without regard to case.
 */
package com.DalbeTo.Control;

import com.DalbeTo.Algorithm.JKConvert;

import java.util.Comparator;

class PinYinComparator implements Comparator {
	final JKBaseFileTreeActivity activity;

	PinYinComparator(JKBaseFileTreeActivity baseActivity) {
		activity = baseActivity;
	}

	public int compareByPinYin(String first, String second) {
		return JKConvert.toPinYin(first).compareToIgnoreCase(JKConvert.toPinYin(second));
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Raw Comparator: any element that isn't a String throws ClassCastException here.
		return compareByPinYin((String)object1, (String)object2);
	}
}
