// Stand-in for the Tencent (QQ) Open SDK's Tencent (com.tencent.tauth); shareToQQ shares to QQ and shareToQzone to
// QZone, as QQShareManager calls them. It plays the QQ app: it takes the share and answers through the
// IUiListener on the main thread, afterwards, as the QQ app's answer comes back. The user on the other side shares
// (onComplete) unless a test says otherwise with setAnswer.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
	public static final String COMPLETE = "complete";
	public static final String CANCEL = "cancel";
	private static String answer = COMPLETE;

	/** For tests: COMPLETE, CANCEL, or any other text, which comes back as the error message. */
	public static void setAnswer(String next) {
		answer = next;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		answer(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answer(listener);
	}

	private static void answer(final IUiListener listener) {
		final String given = answer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (COMPLETE.equals(given)) {
					listener.onComplete(null);
				} else if (CANCEL.equals(given)) {
					listener.onCancel();
				} else {
					listener.onError(new UiError(given));
				}
			}
		});
	}
}
