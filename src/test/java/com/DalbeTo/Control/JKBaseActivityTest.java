package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JKBaseActivityTest {

	public static class HostActivity extends JKBaseActivity {
		final List<String> calls = new ArrayList<String>();

		@Override
		protected void InitView(Bundle savedInstanceState) {
			calls.add("InitView:" + (ScreenUtil.getCurrentActivity() == this));
		}

		@Override
		protected void InitListener() {
			calls.add("InitListener");
		}

		@Override
		protected void InitData(Bundle savedInstanceState) {
			calls.add("InitData");
		}
	}

	@Test
	public void createRunsInitStepsInOrderAndStartsIntents() {
		ActivityController<HostActivity> first = Robolectric.buildActivity(HostActivity.class).create();
		HostActivity activity = first.get();
		assertEquals("[InitView:true, InitListener, InitData]", activity.calls.toString());

		HostActivity other = Robolectric.buildActivity(HostActivity.class).create().get();
		assertSame(other, ScreenUtil.getCurrentActivity());
		first.start().resume();
		assertSame(activity, ScreenUtil.getCurrentActivity());

		ShadowActivity shadow = shadowOf(activity);
		activity.StartActivity(new Intent("test.START"));
		assertEquals("test.START", shadow.getNextStartedActivity().getAction());
		activity.StartActivityForResult(new Intent("test.RESULT"), 7);
		ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
		assertEquals("test.RESULT", forResult.intent.getAction());
		assertEquals(7, forResult.requestCode);
	}

	@Test
	public void gateOpensOnceTheAppIsInitialised() throws Exception {
		Field initialized = AppContext.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.setBoolean(null, false);

		Activity restored = Robolectric.buildActivity(HostActivity.class).create().get();
		assertFalse(AppContext.verify(restored));
		assertTrue(restored.isFinishing());

		AppContext.initialize();
		Activity started = Robolectric.buildActivity(HostActivity.class).create().get();
		assertTrue(AppContext.verify(started));
		assertFalse(started.isFinishing());
	}
}
