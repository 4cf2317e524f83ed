/*
 * Routes away from the loading screen on any message it receives. It goes to the main screen, or
 * to the guide when the guide has not been finished, and then it finishes the loading activity.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoadingRedirectHandler extends Handler
{
	final XBLoadingActivity activity;
	
	LoadingRedirectHandler(XBLoadingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg)
	{
		// A string "JPush" extra goes straight to main with no extras forwarded and skips the
		// guide check.
		if (this.activity.getIntent().getStringExtra("JPush") != null)
		{
			Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBMainActivity.class);
			this.activity.StartActivity(intent);
		}
		else
		{
			// A value of 0 under "XBSHOP_GUIDE" means the guide has not been finished; the guide
			// page listener stores 1.
			if (com.DalbeTo.util.PreferenceStore.getInt("XBSHOP_GUIDE") == 0)
			{
				Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBGuideActivity.class);
				this.activity.StartActivity(intent);
			}
			else
			{
				Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBMainActivity.class);
				// Main receives the launch intent's boolean "JPush" flag and its "Activity" and
				// "ID" strings.
				intent.putExtra("JPush", this.activity.getIntent().getBooleanExtra("JPush", false));
				intent.putExtra("Activity", this.activity.getIntent().getStringExtra("Activity"));
				intent.putExtra("ID", this.activity.getIntent().getStringExtra("ID"));
				this.activity.StartActivity(intent);
			}
		}
		// finish runs on every path, so the loading screen always closes after redirecting.
		this.activity.finish();
	}
}
