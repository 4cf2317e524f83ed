/*
 * Drives a payment from UpmpPayManager.startPay through the UpmpPayActivity it launches to the
 * registered PayResultListener, once for each answer UPPayAssistEx is told to give. setUp
 * initialises AppContext, brings an empty JKBaseActivity to the front and registers the listener.
 * pay() checks the launched intent and runs the plugin activity from it. It then idles the main
 * looper so the result callback can land in heard. Only the answer set on UPPayAssistEx changes
 * between calls.
 */
package com.android.Pay.UpmpPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.app.AppContext;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpmpPayManagerTest {
	/** the screen in front when the app starts a payment */
	public static class PayScreen extends JKBaseActivity {
		@Override
		protected void InitView(Bundle b) {
		}

		@Override
		protected void InitListener() {
		}

		@Override
		protected void InitData(Bundle b) {
		}
	}

	/**
	 * Last result the listener heard, as code and message joined by a space; pay() clears it
	 * first, so a callback that never comes shows as null.
	 */
	private String heard;

	@Before
	public void setUp() {
		AppContext.init(0, RuntimeEnvironment.getApplication(), "com.calvedor.xbshop.config.XBReflect");
		// Payments here start with a started, empty JKBaseActivity in front.
		Robolectric.buildActivity(PayScreen.class).setup();
		UpmpPayManager.getInstance().setCallback(new PayResultListener() {
			@Override
			public void onPayResult(String resultCode, String resultMsg) {
				heard = resultCode + " " + resultMsg;
			}
		});
	}

	@After
	public void tearDown() {
		// Puts the answer back to "cancel", so a test that sets none starts from a cancelled
		// payment, as the first pay() below expects.
		UPPayAssistEx.setPayResult("cancel");
	}

	private String pay() {
		heard = null;
		UpmpPayManager.getInstance().startPay("201501010000001");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("201501010000001", next.getStringExtra("RequsetOrder"));
		// The plugin screen is built from the exact intent startPay sent, so it sees the same
		// order extra; idling afterwards runs anything it posted to the main looper before
		// isFinishing is checked.
		ActivityController<UpmpPayActivity> plugin = Robolectric.buildActivity(UpmpPayActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(plugin.get().isFinishing());
		return heard;
	}

	@Test
	public void unpaidUnlessTheTestSaysPaid() {
		// Every pay() uses the same order number, so the codes -2, -1 and 0 come only from the
		// answer set just before.
		assertEquals("-2 支付取消", pay());
		UPPayAssistEx.setPayResult("fail");
		assertEquals("-1 支付失败", pay());
		UPPayAssistEx.setPayResult("success");
		assertEquals("0 支付成功", pay());
	}
}
