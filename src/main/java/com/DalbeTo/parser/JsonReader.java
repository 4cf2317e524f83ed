/*
 * Reads values from a parsed JSON object by slash-separated paths such as "data/items[2]/name".
 * setJson parses the text into root. Each reader walks every segment but the last through nested
 * objects, where a bracketed segment picks a 1-based element of the named array, and then uses the
 * last segment as a key. Lookup failures are logged and returned as false, an empty string or 0
 * instead of exceptions.
 */
package com.DalbeTo.parser;

import com.DalbeTo.Algorithm.JKAnalysis;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReader {
	/**
	 * Json根对象
	 */
	private JSONObject root = new JSONObject();

	/**
	 * 设置Json数据
	 */
	public void setJson(String json) {
		try {
			root = new JSONObject(json);
		} catch (JSONException e) {
			Logger.error("读取Json失败.原因为" + e.getMessage());
		}
	}

	/**
	 * 判断是否包含路径下的数据
	 */
	public boolean hasPath(String path) {
		if (root != null) {
			JSONObject node = root;
			ArrayList<String> pathSplit = JKAnalysis.Split(path, "/");
			for (int i = 0; i < pathSplit.size() - 1; i++) {
				try {
					String currentPath = pathSplit.get(i);
					String index = JKAnalysis.GetMiddleString(currentPath, "[",
							"]");
					if (index.equals("")) {
						node = node.getJSONObject(pathSplit.get(i));
					} else {
						JSONArray array = node.getJSONArray(currentPath
								.substring(0, currentPath.indexOf("[")));
						// Bracket indexes are 1-based, so "items[2]" reads array position 1.
						node = array.getJSONObject(JKConvert.toInt(index) - 1);
					}
				} catch (JSONException e) {
					return false;
				}
			}
			// isNull is true both for a missing key and for an explicit JSON null, so either one
			// counts as absent.
			if (node.isNull(pathSplit.get(pathSplit.size() - 1))) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取字符串
	 */
	public String getString(String path) {
		if (root != null) {
			JSONObject node = root;
			ArrayList<String> pathSplit = JKAnalysis.Split(path, "/");
			for (int i = 0; i < pathSplit.size() - 1; i++) {
				try {
					String currentPath = pathSplit.get(i);
					String index = JKAnalysis.GetMiddleString(currentPath, "[",
							"]");
					if (index.equals("")) {
						node = node.getJSONObject(pathSplit.get(i));
					} else {
						JSONArray array = node.getJSONArray(currentPath
								.substring(0, currentPath.indexOf("[")));
						node = array.getJSONObject(JKConvert.toInt(index) - 1);
					}
				} catch (JSONException e) {
					Logger.error("获取Json数据出现错误.原因为" + e.getMessage());
					// Any segment that is not an object, or an index outside the array, ends the
					// walk here with an empty string.
					return "";
				}
			}
			try {
				return node.getString(pathSplit.get(pathSplit.size() - 1));
			} catch (JSONException e) {
				Logger.error("获取Json数据出现错误.原因为" + e.getMessage());
				return "";
			}
		}
		return "";
	}

	/**
	 * 获取数组长度
	 */
	public int getArrayLength(String path) {
		if (root != null) {
			JSONObject node = root;
			ArrayList<String> pathSplit = JKAnalysis.Split(path, "/");
			for (int i = 0; i < pathSplit.size() - 1; i++) {
				try {
					String currentPath = pathSplit.get(i);
					String index = JKAnalysis.GetMiddleString(currentPath, "[",
							"]");
					if (index.equals("")) {
						node = node.getJSONObject(pathSplit.get(i));
					} else {
						JSONArray array = node.getJSONArray(currentPath
								.substring(0, currentPath.indexOf("[")));
						node = array.getJSONObject(JKConvert.toInt(index) - 1);
					}
				} catch (JSONException e) {
					Logger.error("获取Json数据出现错误.原因为" + e.getMessage());
					return 0;
				}
			}
			try {
				String currentPath = pathSplit.get(pathSplit.size() - 1);
				// A missing or null array reports length 0 without logging an error.
				if (node.isNull(currentPath)) {
					return 0;
				}
				JSONArray array = node.getJSONArray(currentPath);
				return array.length();
			} catch (JSONException e) {
				Logger.error("获取Json数据出现错误.原因为" + e.getMessage());
				return 0;
			}
		}
		return 0;
	}
}
