/*
 * Shares through QQShareManager and checks what its ShareCallback hears and which toast shows.
 * Before each share, Tencent is told whether to complete, cancel or fail with a given message.
 * setUp initialises the manager and callback for every test. share() asserts that the callback
 * stays silent until the main looper is idled, so the result must arrive posted rather than during
 * the call.
 */
package com.android.Share.QQShare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.DalbeTo.app.AppContext;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QQShareManagerTest {
	/**
	 * One line per result: share type, status and message.
	 */
	private final List<String> heard = new ArrayList<String>();
	private QQShareManager manager;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		AppContext.init(0, app, "com.calvedor.xbshop.config.XBReflect");
		manager = QQShareManager.getInstance();
		manager.init("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		manager.setCallback(new ShareCallback() {
			@Override
			public void onShareResult(int type, boolean status, String msg) {
				heard.add(type + " " + status + " " + msg);
			}
		});
	}

	@After
	public void tearDown() {
		// Restores the completing answer, so a test that sets none sees a successful share.
		Tencent.setAnswer(Tencent.COMPLETE);
	}

	/**
	 * All three tests expect type 4 in the callback whichever qqType is passed.
	 */
	private void share(int qqType) {
		manager.shareToQQ("summary", "title", "/cache/Share/p1.png", "http://example.com/p/1", qqType);
		assertEquals(0, heard.size());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void qqShareCompletes() {
		share(0);
		assertEquals("[4 true 分享成功]", heard.toString());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qzoneShareCancelled() {
		Tencent.setAnswer(Tencent.CANCEL);
		share(1);
		assertEquals("[4 false 用户取消]", heard.toString());
	}

	@Test
	public void qzoneShareErrorCarriesTheMessage() {
		// Any other answer string is treated as an error whose text is the message, reaching both
		// the callback and the toast.
		Tencent.setAnswer("网络错误");
		share(1);
		assertEquals("[4 false 网络错误]", heard.toString());
		assertEquals("分享失败,失败原因:网络错误", ShadowToast.getTextOfLatestToast());
	}
}
