/*
 * Forwards JPush broadcasts to the listener held by JPushManager. onReceive matches the intent
 * action against custom message, notification received and notification opened. It then pulls the
 * title, body and extra JSON from the extras and calls the matching callback method. Any other
 * action is ignored.
 */
package com.android.Push.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import com.DalbeTo.app.AppContext;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取回调接口
		JPushCallback callback = JPushManager.getInstance().getListener();
		Bundle extras = intent.getExtras();
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// >>>>>>>>>>>>>>>>>>收到推送下来的自定义消息<<<<<<<<<<<<<<<<<<<<<<<
			if (callback != null) {
				// Custom messages take their title from EXTRA_TITLE and their body from
				// EXTRA_MESSAGE, while both notification branches use EXTRA_NOTIFICATION_TITLE and
				// EXTRA_ALERT.
				callback.onMessageReceived(
						extras.getString(JPushInterface.EXTRA_TITLE),
						extras.getString(JPushInterface.EXTRA_MESSAGE),
						extras.getString(JPushInterface.EXTRA_EXTRA));
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			// >>>>>>>>>>>>>>>>>>收到推送下来的通知<<<<<<<<<<<<<<<<<<<<<<<
			if (callback != null) {
				callback.onNotificationReceived(
						extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
						extras.getString(JPushInterface.EXTRA_ALERT),
						extras.getString(JPushInterface.EXTRA_EXTRA));
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			// >>>>>>>>>>>>>>>>>>用户点击打开了通知<<<<<<<<<<<<<<<<<<<<<<<
			if (callback != null) {
				// The open report that follows runs even when no listener is set.
				callback.onNotificationOpened(
						extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
						extras.getString(JPushInterface.EXTRA_ALERT),
						extras.getString(JPushInterface.EXTRA_EXTRA));
			}
			// 上报通知打开统计
			JPushInterface.reportNotificationOpened(AppContext.context,
					extras.getString(JPushInterface.EXTRA_MSG_ID));

		}

	}

}
