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
		JPushCallback mCallback = JPushManager.getInstance().getListener();
		Bundle mBundle = intent.getExtras();
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// >>>>>>>>>>>>>>>>>>收到推送下来的自定义消息<<<<<<<<<<<<<<<<<<<<<<<
			if (mCallback != null) {
				mCallback.onMessageReceived(
						mBundle.getString(JPushInterface.EXTRA_TITLE),
						mBundle.getString(JPushInterface.EXTRA_MESSAGE),
						mBundle.getString(JPushInterface.EXTRA_EXTRA));
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			// >>>>>>>>>>>>>>>>>>收到推送下来的通知<<<<<<<<<<<<<<<<<<<<<<<
			if (mCallback != null) {
				mCallback.onNotificationReceived(
						mBundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
						mBundle.getString(JPushInterface.EXTRA_ALERT),
						mBundle.getString(JPushInterface.EXTRA_EXTRA));
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			// >>>>>>>>>>>>>>>>>>用户点击打开了通知<<<<<<<<<<<<<<<<<<<<<<<
			if (mCallback != null) {
				mCallback.onNotificationOpened(
						mBundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
						mBundle.getString(JPushInterface.EXTRA_ALERT),
						mBundle.getString(JPushInterface.EXTRA_EXTRA));
			}
			// 上报通知打开统计
			JPushInterface.reportNotificationOpened(AppContext.context,
					mBundle.getString(JPushInterface.EXTRA_MSG_ID));

		}

	}

}
