/*
 * Opens the one ActivityItem bound at construction. A status of 0 only shows a toast. An item
 * needing login sends a logged-out user to XBLoginActivity. Otherwise XBWebViewActivity opens with
 * a title, share data and a built URL.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.bean.ActivityItem;
import com.calvedor.xbshop.session.UserSession;

class MainActivityClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		if (activityItem.status == 0)
			ToastHelper.showToast("\u6D3B\u52A8\u6682\u672A\u5F00\u653E\uFF0C\u656C\u8BF7\u671F\u5F85", 1);
		else
		if (activityItem.login && !UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(mainActivity, XBLoginActivity.class);
			mainActivity.StartActivity(intent);
		} else
		{
			Intent web = new Intent(mainActivity, XBWebViewActivity.class);
			web.putExtra("Title", activityItem.name);
			web.putExtra("ShareDescription", activityItem.description);
			web.putExtra("SharePic", activityItem.icon);
			// Example: url U, id 7, logged in as user1 gives
			// "U?username=user1&activityid=7&from=1&foundingId=7". Logged out, the username value
			// is empty.
			web.putExtra("Url", activityItem.url + "?username=" + (UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : "") + "&activityid=" + activityItem.id + "&from=1&foundingId=" + activityItem.id);
			// String.replace swaps every {USER_NAME} in shareUrl for the user name, or for empty
			// text when logged out.
			web.putExtra("ShareUrl", activityItem.shareUrl.replace("{USER_NAME}", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : ""));
			mainActivity.StartActivity(web);
		}
	}

	final XBMainActivity mainActivity;
	private final ActivityItem activityItem;

	MainActivityClickListener(XBMainActivity activity, ActivityItem item)
	{
		mainActivity = activity;
		activityItem = item;
	}
}
