package com.calvedor.xbshop.activity;

import android.widget.LinearLayout;

import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.TaskCallback;
import com.calvedor.xbshop.bean.XBTypedDataList;
import com.calvedor.xbshop.control.XBMainScrollView;
import com.calvedor.xbshop.api.ResponseParser;

/**
 * Parses the home page reply in doInBackground, then updates views in onPostExecute. The parse
 * result is handed over through mainActivity.parseMessage, so the two steps must run in that order
 * on the same activity. An empty message means success.
 */
class MainLoadTask implements TaskCallback
{

	@Override
	public void doInBackground()
	{
		// section is passed in to be filled, and fillSectionItems reads it later; the returned
		// message is empty on success.
		parent.mainActivity.parseMessage = ResponseParser.parseHomeSections(response, section);
	}

	@Override
	public void onPostExecute()
	{
		if (parent.mainActivity.parseMessage.equals(""))
		{
			// The parsed sections go into layoutContainer for machineType, and pageAdapter is told
			// its data changed.
			parent.mainActivity.fillSectionItems(layoutContainer, section, machineType);
			parent.mainActivity.pageAdapter.notifyDataSetChanged();
			// Only refreshMode 0 switches to child 0 on success. On a parse error child 3 shows
			// for every mode.
			if (refreshMode == 0)
				viewSwitcher.showChild(0);
		} else
		{
			ToastHelper.showToast(parent.mainActivity.parseMessage, 1);
			viewSwitcher.showChild(3);
		}
		// refreshMode 2 resets the scroll view after success or error alike; mode 0 and other
		// modes leave it as is.
		if (refreshMode == 2)
			scrollView.resetState();
	}

	final MainLoadCallback parent;
	private final String response;
	private final XBTypedDataList section;
	private final LinearLayout layoutContainer;
	private final int machineType;
	private final int refreshMode;
	private final JKViewSwitcher viewSwitcher;
	private final XBMainScrollView scrollView;

	MainLoadTask(MainLoadCallback callback, String content,
			XBTypedDataList sections, LinearLayout container, int machine,
			int mode, JKViewSwitcher switcher, XBMainScrollView scroll)
	{
		parent = callback;
		response = content;
		section = sections;
		layoutContainer = container;
		machineType = machine;
		refreshMode = mode;
		viewSwitcher = switcher;
		scrollView = scroll;
	}
}
