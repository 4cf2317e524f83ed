/*
 * Singleton share manager that starts a different WXEntryActivity class; its instance is separate
 * from WeChatShare.getInstance, so each keeps its own listener, appId and registration flag.
 */
package com.android.Share.wechat;

/**
 * @Description :微信分享管理器 (正式版, 经 wxapi.WXEntryActivity 注册与分享并收到结果)
 */
public class WeChatFriendShare extends WeChatShare {
	private static WeChatFriendShare instance;

	WeChatFriendShare() {
		super("com.calvedor.xbshop.wxapi.WXEntryActivity");
	}

	/**
	 * 获取全局唯一实例
	 */
	public static WeChatFriendShare getInstance() {
		if (instance == null) {
			instance = new WeChatFriendShare();
		}
		return instance;
	}
}
