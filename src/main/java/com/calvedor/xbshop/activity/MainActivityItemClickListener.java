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
		// position must match the order of activityList.items, or the wrong activity opens.
		ActivityItem activityitem = activityList.items.get(position);
		// A status of 0 blocks opening with a toast. needLogin is checked only when status is
		// nonzero.
		if (activityitem.status == 0)
			ToastHelper.showToast("\u6D3B\u52A8\u6682\u672A\u5F00\u653E\uFF0C\u656C\u8BF7\u671F\u5F85", 1);
		else
		if (activityitem.login && !UserSession.getInstance().isLoggedIn())
		{
			Intent intent = new Intent(mainActivity, XBLoginActivity.class);
			mainActivity.StartActivity(intent);
		} else
		{
			Intent intent1 = new Intent(mainActivity, XBWebViewActivity.class);
			intent1.putExtra("Title", activityitem.name);
			intent1.putExtra("ShareDescription", activityitem.description);
			intent1.putExtra("SharePic", activityitem.icon);
			// For example: url?username=NAME&activityid=7&from=1&foundingId=7. username is empty
			// when logged out. A null url becomes "null".
			intent1.putExtra("Url", (new StringBuilder(String.valueOf(activityitem.url))).append("?username=").append(UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : "").append("&activityid=").append(activityitem.id).append("&from=1&foundingId=").append(activityitem.id).toString());
			// shareUrl must be non-null. {USER_NAME} becomes the user name, or an empty string
			// when logged out.
			intent1.putExtra("ShareUrl", activityitem.shareUrl.replace("{USER_NAME}", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : ""));
			mainActivity.StartActivity(intent1);
		}
	}

	final XBMainActivity mainActivity;
	private final XBBannerData activityList;

	MainActivityItemClickListener(XBMainActivity xbmainactivity, XBBannerData xbbannerdata)
	{
		mainActivity = xbmainactivity;
		activityList = xbbannerdata;
	}
}
