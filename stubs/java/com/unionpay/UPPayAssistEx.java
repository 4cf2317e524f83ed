// Stand-in for the UnionPay payment plugin's UPPayAssistEx (com.unionpay). It plays the installed plugin: startPay
// returns 0 and the plugin's answer comes back afterwards to the activity's onActivityResult with the extra
// pay_result. It answers "cancel" (unpaid) unless a test's own call to setPayResult names "success" or "fail".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
	private static String payResult = "cancel";

	/** For tests only: the pay_result the next payments answer with. */
	public static void setPayResult(String result) {
		payResult = result;
	}

	public static int startPay(final Activity activity, String spId, String sysProvider, String orderTn, String mode) {
		final Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 10, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return 0;
	}

	public static void installUPPayPlugin(Context context) {
	}
}
