/*
 * Sends WeChat requests by starting an entry activity with a Bundle of extras, and gets the
 * outcomes back when that activity calls onAuthResult or onShareResult, which pass them to the
 * single listener. init must run before share, because share sends the appId that init stores.
 * registered turns true only when onAuthResult reports 0. setCallback replaces any earlier
 * listener, so only the latest one hears results.
 */
package com.android.Share.wechat;

import android.content.Intent;
import android.os.Bundle;

import com.DalbeTo.app.AppContext;

/**
 * @Description :微信分享管理器 (beta 版, 经 beta.wxapi.WXEntryActivity 注册与分享并收到结果)
 */
public class WeChatShare {
	private static WeChatShare instance;
	private final String entryActivity;
	private WeChatShareListener listener = null;
	private String appId;
	private boolean registered = false;

	WeChatShare(String entryActivity) {
		this.entryActivity = entryActivity;
	}

	/**
	 * 获取全局唯一实例
	 */
	public static WeChatShare getInstance() {
		if (instance == null) {
			instance = new WeChatShare("com.calvedor.xbshop.beta.wxapi.WXEntryActivity");
		}
		return instance;
	}

	/**
	 * 设置回调
	 */
	public void setCallback(WeChatShareListener listener) {
		this.listener = listener;
	}

	/**
	 * 是否已向微信注册
	 */
	public boolean isRegistered() {
		return registered;
	}

	/**
	 * 初始化: 向微信注册应用, 结果经 onAuthResult 返回
	 */
	public void init(String appId, String appSecret) {
		this.appId = appId;
		Bundle b = new Bundle();
		b.putString("AppID", appId);
		// Type -1 here and Type 3 in share are how the Bundle marks a registration request versus
		// a web-page share.
		b.putInt("Type", -1);
		start(b);
	}

	/**
	 * 分享网页 scene: 0 好友, 1 朋友圈; imagePath 为本地缩略图文件
	 */
	public void share(String title, String description, String imagePath, String url, int scene) {
		Bundle b = new Bundle();
		b.putString("AppID", appId);
		b.putString("Title", title);
		b.putString("Message", description);
		// The Bitmap extra carries a file path, not image data.
		b.putString("Bitmap", imagePath);
		b.putString("Url", url);
		b.putInt("Range", scene);
		b.putInt("Type", 3);
		start(b);
	}

	/**
	 * 注册结果 (WXEntryActivity 调用)
	 */
	public void onAuthResult(int code) {
		// Any code other than 0 clears the flag, so a later failed registration undoes an earlier
		// success.
		registered = code == 0;
		if (listener != null) {
			listener.onResult(code);
		}
	}

	/**
	 * 分享结果 (WXEntryActivity 调用)
	 */
	public void onShareResult(int type, boolean status, String msg) {
		if (listener != null) {
			listener.onShareResult(type, status, msg);
		}
	}

	private void start(Bundle b) {
		Intent i = new Intent();
		// The class is named by a string, so an activity with exactly that name must exist in the
		// app; the flag lets the start work from a non-activity context.
		i.setClassName(AppContext.context, entryActivity);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtras(b);
		AppContext.context.startActivity(i);
	}
}
