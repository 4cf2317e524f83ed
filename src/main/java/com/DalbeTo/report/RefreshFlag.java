/*
 * Version-keyed one-shot flag kept in PreferenceStore: exists compares the stored version code
 * with the installed one, and remove stores the installed code.
 */
package com.DalbeTo.report;

import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.util.ScreenUtil;

/**
 * 刷新标记：安装或升级后存在，直到remove
 */
public class RefreshFlag {

	/**
	 * True while the version code last handled by remove() differs from the installed one, so a
	 * fresh install or an upgrade raises the flag once.
	 */
	public static boolean exists() {
		// A missing key reads as 0, so on a fresh install the flag is up unless the version code
		// itself is 0.
		return PreferenceStore.getInt("JK_REFRESH_VERSION") != ScreenUtil.getVersionCode();
	}

	public static void remove() {
		PreferenceStore.saveInt("JK_REFRESH_VERSION", ScreenUtil.getVersionCode());
	}
}
