/*
 * Calls CrashReporter.report when the loading screen's dialog reports a click, whichever button
 * was pressed.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;

class LoadingDialogClickListener implements DialogInterface.OnClickListener
{
	final XBLoadingActivity activity;
	
	LoadingDialogClickListener(XBLoadingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		com.DalbeTo.report.CrashReporter.report();
	}
}
