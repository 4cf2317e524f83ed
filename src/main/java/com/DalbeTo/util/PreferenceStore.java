/*
 * Static key-value helpers over one private SharedPreferences file reached through
 * AppContext.context. Missing keys read as "" or 0, and string lists are stored as JSON array
 * text. Every write commits synchronously.
 */
package com.DalbeTo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.DalbeTo.app.AppContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 应用程序的键值存储（SharedPreferences）
 */
public class PreferenceStore {

	private static SharedPreferences prefs() {
		// Looked up on every call rather than cached; Android gives back the same instance for the
		// same name.
		return AppContext.context.getSharedPreferences("JKPreferences", Context.MODE_PRIVATE);
	}

	/**
	 * @return 不存在时为""
	 */
	public static String getString(String key) {
		return prefs().getString(key, "");
	}

	public static void putString(String key, String value) {
		// commit blocks the calling thread until the value is written to storage.
		prefs().edit().putString(key, value).commit();
	}

	/**
	 * @return 不存在时为0
	 */
	public static int getInt(String key) {
		// If the key holds a non-int value, getInt throws ClassCastException.
		return prefs().getInt(key, 0);
	}

	public static void saveInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static void remove(String key) {
		prefs().edit().remove(key).commit();
	}

	/**
	 * 保存字符串列表（以Json数组保存）
	 */
	public static void saveList(String key, ArrayList<String> list) {
		// Saved as JSON text; e.g. a list of "a" and "b" becomes ["a","b"].
		putString(key, new JSONArray(list).toString());
	}

	/**
	 * @return 不存在时为空列表
	 */
	public static ArrayList<String> getList(String key) {
		ArrayList<String> list = new ArrayList<String>();
		String value = getString(key);
		// An absent key reads as "" and skips parsing; a saved empty list is "[]" and also gives
		// an empty list.
		if (!value.equals("")) {
			try {
				JSONArray array = new JSONArray(value);
				for (int i = 0; i < array.length(); i++) {
					list.add(array.getString(i));
				}
			} catch (JSONException e) {
				// A damaged value reads as an empty list.
			}
		}
		return list;
	}
}
