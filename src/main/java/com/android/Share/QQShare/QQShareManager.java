/*
 * Shares a link to QQ or Qzone through the Tencent SDK. init must run first because it creates the
 * Tencent instance that shareToQQ uses. shareToQQ builds the argument Bundle for the chosen target
 * and passes a listener. For QQ that listener is QQShareUiListener, which reads the
 * package-visible callback and showToast fields.
 */
package com.android.Share.QQShare;

import android.os.Bundle;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * @Description :QQ 分享管理器
 */
public class QQShareManager {
	private static QQShareManager instance;
	ShareCallback callback;
	private Tencent tencent = null;
	private QQAuth qqAuth = null;
	/**
	 * QQShareUiListener reads this flag to decide whether to show a toast; nothing here changes
	 * it.
	 */
	boolean showToast = true;

	/**
	 * 获取全局唯一实例
	 */
	public static QQShareManager getInstance() {
		if (instance == null) {
			instance = new QQShareManager();
		}
		return instance;
	}

	/**
	 * 设置回调
	 */
	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	/**
	 * 初始化信息
	 */
	public void init(String appId, String appKey) {
		qqAuth = QQAuth.createInstance(appId, AppContext.context);
		tencent = Tencent.createInstance(appId, AppContext.context);
	}

	/**
	 * QQ 分享
	 */
	public void shareToQQ(String title, String summary, String imageUrl,
			String url, int qqType) {
		// A qqType of 0 selects a QQ share with a single image URL string. Any other value goes to
		// Qzone, where that one URL is wrapped in a one-element list under the same imageUrl key.
		if (qqType == 0) {
			Bundle shareArgs = new Bundle();
			shareArgs.putInt("req_type", 1);
			shareArgs.putString("imageUrl", imageUrl);
			shareArgs.putString("targetUrl", url);
			shareArgs.putString("title", title);
			shareArgs.putString("summary", summary);
			shareArgs.putInt("cflag", 2);
			// The result of the share arrives on QQShareUiListener, which holds this manager.
			tencent.shareToQQ(ScreenUtil.getCurrentActivity(), shareArgs, new QQShareUiListener(this));
		} else {
			final Bundle shareArgs = new Bundle();
			shareArgs.putInt("req_type", 1);
			shareArgs.putString("title", title);
			shareArgs.putString("summary", summary);
			shareArgs.putString("targetUrl", url);
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			shareArgs.putStringArrayList("imageUrl",
					imageUrls);
			tencent.shareToQzone(ScreenUtil.getCurrentActivity(), shareArgs, new QzoneShareUiListener(
					this));
		}
	}
}
