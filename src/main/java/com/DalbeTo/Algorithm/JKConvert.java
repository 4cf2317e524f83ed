/*
 * Conversion helpers: lenient int and long parsing that yields 0 on failure, number and UTF-8 byte
 * formatting, dp and sp to pixels through the global context's display metrics, and bitmap
 * compression to bytes. Also builds styled text from parallel lists and gives Han-to-Latin sort
 * keys on newer Android. The context-based methods need AppContext.init to have run first.
 */
package com.DalbeTo.Algorithm;

import android.graphics.Bitmap;
import android.icu.text.Transliterator;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.TypedValue;

import com.DalbeTo.app.AppContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * 类型与单位转换
 */
public final class JKConvert {

	/**
	 * @return 空串或无法转换时为0
	 */
	public static int toInt(String s) {
		try {
			// parseInt throws NumberFormatException for null, "" and out-of-range text such as
			// "3000000000", so each of these gives 0.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * @return 空串或无法转换时为0
	 */
	public static long toLong(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String toString(int i) {
		return String.valueOf(i);
	}

	public static String toString(long l) {
		return String.valueOf(l);
	}

	public static String toString(float f) {
		return String.valueOf(f);
	}

	/**
	 * 按UTF-8解码
	 */
	public static String toString(byte[] data) {
		return new String(data, Charset.forName("UTF-8"));
	}

	public static int DipToPx(float dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel for positive values; e.g. 3dp
		// at density 1.5 is 4.5, which becomes 5.
		return (int) (dip * AppContext.context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static float SpToPx(float sp) {
		// Unlike DipToPx, the result isn't rounded, and the sp conversion includes the user's font
		// scale.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				AppContext.context.getResources().getDisplayMetrics());
	}

	/**
	 * 压缩图片
	 * @param quality -1：PNG	其他：JPEG质量
	 */
	public static byte[] toByteArray(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Only -1 selects PNG, which is lossless, so its quality argument has no effect; any other
		// value goes to JPEG as its quality.
		if (quality == -1) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} else {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	/**
	 * 拼接文字，第i段使用第i个样式，样式为null时不设样式
	 */
	public static CharSequence MakeSpannableString(ArrayList<String> texts, ArrayList<CharacterStyle> styles) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Each style covers only the text appended in that pass. Texts with no style at their
		// index are left plain, and styles beyond the text count are ignored. EXCLUSIVE_EXCLUSIVE
		// keeps a span from growing over text later inserted at its edges.
		for (int i = 0; i < texts.size(); i++) {
			int start = builder.length();
			builder.append(texts.get(i));
			if (i < styles.size() && styles.get(i) != null) {
				builder.setSpan(styles.get(i), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return builder;
	}

	/**
	 * 汉字转拼音（排序用）；Android 10以下原样返回
	 */
	public static String toPinYin(String s) {
		// android.icu Transliterator exists only from API 29. The compound ID first romanizes Han
		// characters and then reduces accents to ASCII. On older devices the input comes back
		// unchanged, so sorting falls back to raw characters.
		if (Build.VERSION.SDK_INT >= 29) {
			return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(s);
		}
		return s;
	}

	public static String toResourceString(int resId) {
		return AppContext.context.getString(resId);
	}
}
