/*
 * Checks SmsShareManager's two jobs: handing the text of incoming SMS_RECEIVED broadcasts to an
 * SmsCallback only while listening, and dialling a number with an ACTION_CALL intent. The SMS test
 * builds a raw pdu with deliverPdu and broadcasts it. It then stops listening and broadcasts it
 * again, so a single expected message shows that stopListening took effect. The dial test starts a
 * JKBaseActivity first and reads the call intent from the application's started activities.
 */
package com.android.Share.SMSShare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsShareManagerTest {
	/** the screen in front */
	public static class Screen extends JKBaseActivity {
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

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppContext.init(0, app, "com.calvedor.xbshop.config.XBReflect");
	}

	/** A GSM SMS-DELIVER pdu from 10690000 with a UCS-2 body. */
	private static byte[] deliverPdu(String body) {
		// UCS-2 text is UTF-16 big-endian, two bytes per character here.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00);                 // no SMSC
		pdu.write(0x04);                 // SMS-DELIVER
		pdu.write(8);                    // sender digits
		pdu.write(0x81);
		pdu.write(new byte[] {0x01, (byte) 0x96, 0x00, 0x00}, 0, 4);
		pdu.write(0x00);                 // protocol
		pdu.write(0x08);                 // UCS-2
		pdu.write(new byte[] {0x51, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
		// The length field is one byte counting bytes of text, not characters: a 10-character body
		// writes 20, so a body must stay within 255 bytes.
		pdu.write(text.length);
		pdu.write(text, 0, text.length);
		return pdu.toByteArray();
	}

	@Test
	public void incomingSmsReachesTheListenerUntilStopped() {
		final List<String> heard = new ArrayList<String>();
		SmsShareManager.getInstance().startListening(new SmsCallback() {
			@Override
			public void onSmsReceived(String message) {
				heard.add(message);
			}
		});
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The pdus extra is an array of byte arrays, one per message part; this message fits in
		// one part.
		sms.putExtra("pdus", new Object[] {deliverPdu("【示例商城】您的验证码是428613，5分钟内有效。")});

		app.sendBroadcast(sms);
		shadowOf(Looper.getMainLooper()).idle();
		// The second broadcast comes after stopListening, so the list must still hold only the
		// first message.
		SmsShareManager.getInstance().stopListening();
		app.sendBroadcast(sms);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[【示例商城】您的验证码是428613，5分钟内有效。]", heard.toString());
	}

	@Test
	public void dialCallsTheNumber() {
		Robolectric.buildActivity(Screen.class).setup();

		// The number is expected unchanged after tel: in the call intent's data.
		SmsShareManager.getInstance().dial("02755501234");

		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02755501234", call.getDataString());
	}
}
