package com.android.Share.wechat;

/**
 * @Description :微信分享回调接口
 */
public interface WeChatShareListener {
	// 注册结果 code: 0 成功, 2 失败
	void onResult(int code);

	// 分享结果 type: 1 图片, 2 文本, 4 网页
	void onShareResult(int type, boolean status, String msg);
}
