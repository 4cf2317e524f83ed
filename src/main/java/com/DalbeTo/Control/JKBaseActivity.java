/*
 * Abstract base for screens. It registers itself with ScreenUtil as the current activity on create
 * and on resume, so helpers that go through ScreenUtil.getCurrentActivity, such as
 * JKFile.ChoicePicture and CrashReporter.report, reach the screen in front. Subclasses fill in the
 * three setup hooks and never override onCreate themselves.
 */
package com.DalbeTo.Control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.DalbeTo.util.ScreenUtil;

/**
 * Base of every screen: onCreate makes it the current activity, then runs InitView,
 * InitListener and InitData in that order.
 */
public abstract class JKBaseActivity extends Activity {

	protected abstract void InitView(Bundle savedInstanceState);

	protected abstract void InitListener();

	protected abstract void InitData(Bundle savedInstanceState);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before InitView, so code that runs during setup already sees this screen as
		// current.
		ScreenUtil.setCurrentActivity(this);
		InitView(savedInstanceState);
		InitListener();
		InitData(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered again on resume, because a screen opened on top recorded itself as current,
		// and that record must return here when this screen is shown again.
		ScreenUtil.setCurrentActivity(this);
	}

	public void StartActivity(Intent intent) {
		startActivity(intent);
	}

	public void StartActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
}
