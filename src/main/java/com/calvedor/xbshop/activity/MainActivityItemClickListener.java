/*
 * Applies the same gating as the single-item listener to a list. The tapped position picks an
 * ActivityItem from activityList.items, so the adapter must show items in that list's order.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.bean.ActivityItem;
import com.calvedor.xbshop.bean.XBBannerData;
import com.calvedor.xbshop.session.UserSession;

class MainActivityItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes items directly; a position past the list's end throws
		// IndexOutOfBoundsException.
		ActivityItem item = activityList.items.get(position);
		// A status of 0 blocks opening with a toast. login is checked only when status is
		// nonzero.
		if (item.status == 0)
			ToastHelper.showToast("\u6D3B\u52A8\u6682\u672A\u5F00\u653E\uFF0C\u656C\u8BF7\u671F\u5F85", 1);
		else
		if (item.login && !UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(mainActivity, XBLoginActivity.class);
			// This listener does not reopen the item after a login, so the user must tap again.
			mainActivity.StartActivity(intent);
		} else
		{
			Intent web = new Intent(mainActivity, XBWebViewActivity.class);
			web.putExtra("Title", item.name);
			web.putExtra("ShareDescription", item.description);
			web.putExtra("SharePic", item.icon);
			// Example: url U, id 12, logged out gives
			// "U?username=&activityid=12&from=1&foundingId=12"; id fills both activityid and
			// foundingId.
			web.putExtra("Url", item.url + "?username=" + (UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : "") + "&activityid=" + item.id + "&from=1&foundingId=" + item.id);
			// Every {USER_NAME} placeholder is replaced, with empty text when no user is logged
			// in.
			web.putExtra("ShareUrl", item.shareUrl.replace("{USER_NAME}", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : ""));
			mainActivity.StartActivity(web);
		}
	}

	final XBMainActivity mainActivity;
	private final XBBannerData activityList;

	MainActivityItemClickListener(XBMainActivity activity, XBBannerData bannerData)
	{
		mainActivity = activity;
		activityList = bannerData;
	}
}
