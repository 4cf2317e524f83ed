/*
 * Static helpers built on the shared AppContext.context: they keep the activity in front, measure
 * the screen, read package data, keep a device identifier in PreferenceStore, size the public
 * cache folder, start an APK install and show or hide the soft keyboard. Every method except the
 * currentActivity accessors reads AppContext.context, so it must be set before any call.
 * initialize only calls getGuid, so the identifier is created and stored at startup rather than at
 * first use.
 */
package com.DalbeTo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.log.Logger;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备、屏幕与应用信息
 */
public class ScreenUtil {

	/**
	 * Set by JKBaseActivity in onCreate and onResume, so it is the screen in front.
	 */
	private static JKBaseActivity currentActivity = null;

	public static JKBaseActivity getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(JKBaseActivity activity) {
		currentActivity = activity;
	}

	public static Context getContext() {
		return AppContext.context;
	}

	public static String getPackageName() {
		return AppContext.context.getPackageName();
	}

	/**
	 * 启动时调用：准备设备标识
	 */
	public static void initialize() {
		getGuid();
	}

	/**
	 * 获取屏幕尺寸
	 * @param unit 1：像素	其他：dip
	 */
	public static Point getScreenSize(int unit) {
		DisplayMetrics dm = AppContext.context.getResources().getDisplayMetrics();
		if (unit == 1) {
			return new Point(dm.widthPixels, dm.heightPixels);
		}
		// Dividing by density turns pixels into dip, and the int cast truncates: 1080 px at
		// density 3.0 gives 360, and 1080 px at density 2.75 gives 392 (392.7 cut down).
		return new Point((int) (dm.widthPixels / dm.density), (int) (dm.heightPixels / dm.density));
	}

	/**
	 * 获取应用版本号，失败时为0
	 */
	public static int getVersionCode() {
		try {
			return AppContext.context.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("获取版本号失败.原因为" + e.getMessage());
			return 0;
		}
	}

	/**
	 * 设备标识：首次使用时生成并保存
	 */
	public static String getGuid() {
		String guid = PreferenceStore.getString("JK_GUID");
		// When the stored value is empty, a random UUID is created and stored at once, so this
		// call and every later call return the same string.
		if (guid.equals("")) {
			guid = UUID.randomUUID().toString();
			PreferenceStore.putString("JK_GUID", guid);
		}
		return guid;
	}

	/**
	 * 已安装程序包签名的哈希值，读取失败时为0
	 */
	@SuppressWarnings("deprecation")
	public static int getSignatureHash() {
		try {
			PackageInfo info = AppContext.context.getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Only the first signature's hashCode is used; a package with no signatures returns 0,
			// the same value as a failed lookup, so 0 alone cannot tell the two apart.
			if (info.signatures != null && info.signatures.length > 0) {
				return info.signatures[0].hashCode();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("获取签名失败.原因为" + e.getMessage());
		}
		return 0;
	}

	/**
	 * 缓存目录占用的空间，形如"1.25M"
	 */
	public static String getCacheSize() {
		long size = getFolderSize(new File(JKFile.GetPublicCachePath()));
		// Bytes are divided by 1048576 (1024 * 1024), so 1310720 bytes format as "1.25M"; the
		// default locale decides the decimal separator.
		return String.format(Locale.getDefault(), "%.2fM", size / 1048576.0);
	}

	private static long getFolderSize(File file) {
		// A plain file gives its length and a folder gives the sum over its children; listFiles
		// returns null for a missing or unreadable path, which then counts as 0.
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/**
	 * 安装APK文件
	 */
	public static void install(String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// The flag lets startActivity work when AppContext.context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContext.context.startActivity(intent);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) AppContext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view's window token identifies the window, so the view must be attached for the
		// keyboard to close.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(View view) {
		// Focus is requested first because showSoftInput acts on the view that has focus;
		// SHOW_IMPLICIT marks the request as not made directly by the user.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) AppContext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
