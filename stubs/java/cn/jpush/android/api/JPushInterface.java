// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api). There is no push server: init registers the
// app at once and gives it a registration id; notifications and messages arrive as broadcasts with the actions and
// extras below (sent by whoever plays the push service, e.g. a test).
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	/** A custom message's title and text (a notification carries EXTRA_NOTIFICATION_TITLE and EXTRA_ALERT). */
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

	private static String registrationId = "";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Registers at once with a random 16-character id; the real SDK registers with its push server
	 * in the background, so its id can stay empty for a while.
	 */
	public static void init(Context context) {
		if (registrationId.length() == 0) {
			registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		}
	}

	public static void setLatestNotificationNumber(Context context, int max) {
	}

	public static boolean getConnectionState(Context context) {
		return registrationId.length() > 0;
	}

	/** "" until init has registered the app. */
	public static String getRegistrationID(Context context) {
		return registrationId;
	}

	public static void reportNotificationOpened(Context context, String msgId) {
	}
}
