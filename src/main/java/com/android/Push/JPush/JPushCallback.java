package com.android.Push.JPush;

/**
 * @Description :JPush推送回调接口
 */
public interface JPushCallback {
	// >>>>>>>>>>>>>>>>>>收到推送下来的通知<<<<<<<<<<<<<<<<<<<<<<<
	void onNotificationReceived(String title, String content, String exJson);

	// >>>>>>>>>>>>>>>>>>收到推送下来的自定义消息<<<<<<<<<<<<<<<<<<<<<<<
	void onMessageReceived(String title, String content, String exJson);

	// >>>>>>>>>>>>>>>>>>用户点击打开了通知<<<<<<<<<<<<<<<<<<<<<<<
	void onNotificationOpened(String title, String content, String exJson);
}
