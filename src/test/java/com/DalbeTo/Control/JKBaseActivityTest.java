/*
 * Uses real app screens to check two behaviours of the base activity: a screen opened before the
 * app has started closes itself, and whichever screen returns to the front becomes the current
 * activity again.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.activity.XBAboutUsActivity;
import com.calvedor.xbshop.activity.XBSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class JKBaseActivityTest {

	@Test
	public void aScreenClosesUntilTheAppStartedAndTheScreenBackInFrontIsCurrent() throws Exception {
		// a screen restored into a new process, before the launcher ran
		Field initialized = AppContext.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		// Clearing the private flag by reflection mimics a restored process in which the launcher
		// never ran.
		initialized.setBoolean(null, false);
		assertTrue(Robolectric.buildActivity(XBSetActivity.class).setup().get().isFinishing());

		// Starting the app sets the flag again, so the next screen stays open.
		AppRun.start();
		ActivityController<XBSetActivity> set = AppRun.controller(XBSetActivity.class, null);
		assertFalse(set.get().isFinishing());
		AppRun.open(XBAboutUsActivity.class, null);
		set.pause().resume(); // back from the other screen: shares and payments start from this one
		// Resuming makes this screen current again, even though another screen was opened after
		// it.
		assertSame(set.get(), ScreenUtil.getCurrentActivity());
	}
}
