// Stand-in for the Alipay mobile payment SDK's AliPay (com.alipay.android.app.sdk). It plays the Alipay app and
// answers unpaid: pay() returns resultStatus 6001 (the user left without paying) unless a test's own call to
// setResultStatus names another status, such as 9000 (paid).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static String resultStatus = "6001";

	/** For tests only: the status the next payments answer with. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public AliPay(Activity activity, Handler handler) {
	}

	/** Blocks until the payment ends and returns its result. */
	public String pay(String orderInfo) {
		// Ignores orderInfo and opens nothing; the real SDK runs Alipay's payment screens first.
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}
}
