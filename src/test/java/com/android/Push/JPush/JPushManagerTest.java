/*
 * Checks that JPushManager.init registers and connects, and that each of the three push broadcast
 * actions reaches the matching JPushCallback method with title, text and extras intact. push()
 * builds the intents, choosing the extra keys by action. The test sends three broadcasts on the
 * application and then idles the main looper so the receivers run. The listener appends one line
 * per call, so the final list shows both which method was called and in what order.
 */
package com.android.Push.JPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.DalbeTo.app.AppContext;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPushManagerTest {

	/**
	 * Builds one broadcast: custom messages carry title and text under EXTRA_TITLE and
	 * EXTRA_MESSAGE, notifications under EXTRA_NOTIFICATION_TITLE and EXTRA_ALERT; the extras JSON
	 * and a fixed message id go on every intent.
	 */
	private static Intent push(String action, String title, String alert, String exJson) {
		Intent i = new Intent(action);
		// a custom message carries its title and text under their own keys
		boolean message = action.equals(JPushInterface.ACTION_MESSAGE_RECEIVED);
		i.putExtra(message ? JPushInterface.EXTRA_TITLE : JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
		i.putExtra(message ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT, alert);
		i.putExtra(JPushInterface.EXTRA_EXTRA, exJson);
		i.putExtra(JPushInterface.EXTRA_MSG_ID, "m1");
		return i;
	}

	@Test
	public void registersAndHandsBroadcastsToTheCallback() {
		Application app = RuntimeEnvironment.getApplication();
		AppContext.init(0, app, "com.calvedor.xbshop.config.XBReflect");
		final List<String> heard = new ArrayList<String>();
		JPushManager manager = JPushManager.getInstance();
		manager.setListener(new JPushCallback() {
			@Override
			public void onNotificationReceived(String title, String content, String exJson) {
				heard.add("notification " + title + " " + content + " " + exJson);
			}

			@Override
			public void onMessageReceived(String title, String content, String exJson) {
				heard.add("message " + title + " " + content + " " + exJson);
			}

			@Override
			public void onNotificationOpened(String title, String content, String exJson) {
				heard.add("opened " + title + " " + content + " " + exJson);
			}
		});

		// init runs after AppContext.init and setListener; the asserts then expect a connection
		// and a non-empty registration id.
		manager.init();
		assertTrue(manager.isConnected());
		assertTrue(manager.getRegistrationId().length() > 0);

		// The callback must pass this JSON through unchanged, since it appears verbatim in the
		// expected list.
		String ex = "{\"Activity\":\"XBGoodDetailActivity\",\"ID\":\"12\"}";
		app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "t0", "a0", "{}"));
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "t1", "a1", ex));
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "t2", "a2", ex));
		// Broadcasts are delivered on the main looper, so nothing is heard until this idle.
		shadowOf(Looper.getMainLooper()).idle();

		// Expected order is message, notification, opened, the same order as the sends.
		assertEquals("[message t0 a0 {}, notification t1 a1 " + ex + ", opened t2 a2 " + ex + "]", heard.toString());
	}
}
