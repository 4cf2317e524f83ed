/*
 * Listens for incoming SMS and offers dialing through one shared instance. startListening stores
 * the callback and registers SMSReceiver on the application context. SMSReceiver then calls
 * notifySms, and stopListening clears the callback and unregisters. dial starts a call intent from
 * the current activity.
 */
package com.android.Share.SMSShare;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;

/**
 * @Description :短信分享管理器
 */
public class SmsShareManager {
	private int counter = 0;
	private static SmsShareManager instance;
	private SmsCallback listener = null;
	private SMSReceiver receiver = new SMSReceiver();

	/**
	 * 获取全局唯一实例
	 */
	public static SmsShareManager getInstance() {
		if (instance == null) {
			instance = new SmsShareManager();
		}
		return instance;
	}

	/**
	 * 开始监听短信回调
	 */
	public void startListening(SmsCallback callback) {
		this.listener = callback;
		IntentFilter filter = new IntentFilter();
		// A high priority orders this receiver before lower-priority receivers of the same
		// broadcast.
		filter.setPriority(1000);
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		AppContext.context.registerReceiver(this.receiver, filter);
	}

	/**
	 * 通知短信回调
	 */
	public void notifySms(String msg) {
		if (listener != null) {
			listener.onSmsReceived(msg);
		}
	}

	/**
	 * 结束监听短信回调
	 */
	public void stopListening() {
		// Unregistering happens only when a listener is set, so it pairs with a startListening
		// that was given a non-null callback.
		if (listener != null) {
			listener = null;
			AppContext.context.unregisterReceiver(this.receiver);
		}
	}

	/**
	 * 拨号
	 */
	public void dial(String number) {
		// The number is appended as-is to a tel: URI. ACTION_CALL places the call directly instead
		// of opening the dialer.
		Intent phoneIntent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + number));
		ScreenUtil.getCurrentActivity().startActivity(phoneIntent);
	}
}
