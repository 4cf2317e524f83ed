/*
 * Opens XBWebViewActivity for one ActivityBean with a fixed title. Unlike the activity listeners,
 * it has no status or login gate.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.ActivityBean;
import com.calvedor.xbshop.session.UserSession;

class MainPrizeClickListener implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		Intent intent = new Intent(mainActivity, XBWebViewActivity.class);
		intent.putExtra("Title", "\u731C\u4E2D\u62FF\u8D70");
		intent.putExtra("ShareDescription", prize.description);
		intent.putExtra("SharePic", prize.icon);
		// Example: moreLink U, activityId 5, logged out gives
		// "U?username=&activityid=5&from=1&foundingId=5".
		intent.putExtra("Url", prize.moreLink + "?username=" + (UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : "") + "&activityid=" + prize.activityId + "&from=1&foundingId=" + prize.activityId);
		// Every {USER_NAME} in shareLink becomes the user name, or empty text when logged out.
		intent.putExtra("ShareUrl", prize.shareLink.replace("{USER_NAME}", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : ""));
		mainActivity.StartActivity(intent);
	}

	final XBMainActivity mainActivity;
	private final ActivityBean prize;

	MainPrizeClickListener(XBMainActivity activity, ActivityBean prizeData)
	{
		mainActivity = activity;
		prize = prizeData;
	}
}
