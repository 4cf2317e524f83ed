package com.calvedor.xbshop.activity;

import android.widget.LinearLayout;

import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.DalbeTo.http.TaskRunner;
import com.calvedor.xbshop.bean.XBTypedDataList;
import com.calvedor.xbshop.control.XBMainScrollView;

import org.apache.http.Header;

/**
 * Receives the home page request's reply. On success the reply text and a fresh XBTypedDataList go
 * to a MainLoadTask run by TaskRunner, which parses and fills the layout. Failure handling depends
 * on requestType.
 */
class MainLoadCallback implements RequestCallback
{

	@Override
	public void onFailure(int statusCode)
	{
		// requestType 0 switches viewSwitcher to child 1. Any other type shows a toast and calls
		// resetState on the scroll view.
		if (requestType == 0)
		{
			viewSwitcher.showChild(1);
		} else
		{
			ToastHelper.showToast("\u7F51\u7EDC\u5F02\u5E38", 1);
			scrollView.resetState();
		}
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] cookies,
			byte[] body)
	{
		// A new list per reply keeps sections from one load apart from another.
		XBTypedDataList sections = new XBTypedDataList();
		// requestType becomes the task's refreshMode, which picks the view updates after parsing.
		new TaskRunner().execute(new MainLoadTask(this, content, sections,
				layoutContainer, machineType, requestType, viewSwitcher,
				scrollView));
	}

	final XBMainActivity mainActivity;
	private final int requestType;
	private final JKViewSwitcher viewSwitcher;
	private final XBMainScrollView scrollView;
	private final LinearLayout layoutContainer;
	private final int machineType;

	MainLoadCallback(XBMainActivity activity, int type,
			JKViewSwitcher switcher, XBMainScrollView scroll,
			LinearLayout container, int machine)
	{
		mainActivity = activity;
		requestType = type;
		viewSwitcher = switcher;
		scrollView = scroll;
		layoutContainer = container;
		machineType = machine;
	}
}
