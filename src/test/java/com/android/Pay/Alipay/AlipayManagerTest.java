package com.android.Pay.Alipay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.DalbeTo.app.AppContext;
import com.alipay.android.app.sdk.AliPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlipayManagerTest {
	private String heard;

	@Before
	public void setUp() {
		AppContext.init(0, RuntimeEnvironment.getApplication(), "com.calvedor.xbshop.config.XBReflect");
		AlipayManager.getInstance().setCallback(new AlipayCallback() {
			@Override
			public void onPayResult(String errorCode, String bizContent) {
				heard = errorCode + " " + bizContent;
			}
		});
	}

	@After
	public void tearDown() {
		AliPay.setResultStatus("6001");
	}

	/** pay runs the SDK off the UI thread and answers on it */
	private String pay() throws InterruptedException {
		heard = null;
		AlipayManager.getInstance().pay("partner=\"1\"&out_trade_no=\"A100\"");
		for (int i = 0; i < 500 && heard == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return heard;
	}

	@Test
	public void unpaidUnlessTheTestSaysPaid() throws InterruptedException {
		assertEquals("6001 支付取消", pay());
		AliPay.setResultStatus("9000");
		assertEquals("9000 支付成功", pay());
	}
}
