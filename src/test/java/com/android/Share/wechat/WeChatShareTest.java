/*
 * Runs WeChatFriendShare and WeChatShare end to end with every request the app makes started as an
 * activity. runNextEntry launches whatever class the next started intent names, so an entry
 * activity that receives a request and then starts itself again delivers the answer on the
 * following run. One listener records registration results as "auth <code>" and share results as
 * type, status and message. setUp turns off lenient image decoding so a missing file decodes to
 * null.
 */
package com.android.Share.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.DalbeTo.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatShareTest {
	private Application app;
	/**
	 * JUnit builds a new test instance per test, so this list starts empty in each.
	 */
	private final List<String> heard = new ArrayList<String>();
	private final WeChatShareListener listener = new WeChatShareListener() {
		@Override
		public void onResult(int code) {
			heard.add("auth " + code);
		}

		@Override
		public void onShareResult(int type, boolean status, String msg) {
			heard.add(type + " " + status + " " + msg);
		}
	};

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppContext.init(0, app, "com.calvedor.xbshop.config.XBReflect");
		// a missing file decodes to null, as on a device
		ShadowBitmapFactory.setAllowInvalidImageData(false);
	}

	/** Launches the entry activity the way the system would for the next intent the app or "WeChat" started. */
	@SuppressWarnings("unchecked")
	private Intent runNextEntry() throws Exception {
		Intent next = shadowOf(app).getNextStartedActivity();
		// The class is looked up by the name in the intent's component, so any activity the app or
		// the entry started can be replayed; an unknown name throws ClassNotFoundException out of
		// the test.
		Class<? extends Activity> entry = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Robolectric.buildActivity(entry, next).setup();
		return next;
	}

	@Test
	public void initRegistersThroughTheEntryActivity() throws Exception {
		WeChatFriendShare share = WeChatFriendShare.getInstance();
		share.setCallback(listener);
		// init starts the entry activity with Type -1, and running it is reported as auth 0 and
		// leaves the share registered.
		share.init("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

		Intent asked = runNextEntry();

		// WeChatFriendShare's request goes to the xbshop.wxapi entry, while WeChatShare's in the
		// next test goes to the beta.wxapi one.
		assertEquals("com.calvedor.xbshop.wxapi.WXEntryActivity", asked.getComponent().getClassName());
		assertEquals(-1, asked.getIntExtra("Type", 0));
		assertEquals("[auth 0]", heard.toString());
		assertTrue(share.isRegistered());
	}

	@Test
	public void webPageShareAnswersThroughOnResp() throws Exception {
		// A real 300 by 200 PNG in the Share cache folder, so the image decodes and the share goes
		// ahead.
		File image = new File(app.getCacheDir(), "Share/p1.png");
		image.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		WeChatShare share = WeChatShare.getInstance();
		share.setCallback(listener);

		share.share("title", "description", image.getPath(), "http://example.com/p/1", 1);
		// The first run only carries the request, so nothing is heard yet; the second run is what
		// the entry started for itself, and it calls onShareResult.
		Intent asked = runNextEntry();
		assertTrue(heard.isEmpty());
		Intent answer = runNextEntry();

		assertEquals("com.calvedor.xbshop.beta.wxapi.WXEntryActivity", asked.getComponent().getClassName());
		assertEquals(answer.getComponent(), asked.getComponent());
		assertEquals("[4 true 分享成功]", heard.toString());
	}

	@Test
	public void missingImageFailsBeforeWeChat() throws Exception {
		WeChatFriendShare share = WeChatFriendShare.getInstance();
		share.setCallback(listener);

		share.share("title", "description", new File(app.getCacheDir(), "Share/none.png").getPath(), "http://example.com/p/1", 0);
		// An entry activity is still started and run here; it reports the missing image and starts
		// nothing more, which the null check below confirms.
		runNextEntry();

		assertEquals("[4 false 获取图片失败]", heard.toString());
		assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		// the same web page share through the other entry is reported as a web page too
		WeChatShare.getInstance().setCallback(listener);
		WeChatShare.getInstance().share("title", "description", new File(app.getCacheDir(), "Share/none.png").getPath(), "http://example.com/p/1", 0);
		runNextEntry();
		// Each failure adds its own line, so two identical lines show both classes report type 4.
		assertEquals("[4 false 获取图片失败, 4 false 获取图片失败]", heard.toString());
	}
}
