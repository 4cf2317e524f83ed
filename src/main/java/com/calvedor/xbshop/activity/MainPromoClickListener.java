/*
 * Launches a promotion page in the web view, or the login screen when the promo demands login and
 * nobody is signed in. The page URL and share link are both personalised with the current user
 * name, or an empty name when logged out, and tagged with the activity id from the captured
 * ActivityBean.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.ActivityBean;
import com.calvedor.xbshop.bean.GuessItem;
import com.calvedor.xbshop.session.UserSession;

class MainPromoClickListener implements View.OnClickListener {
    final XBMainActivity activity;
    private final GuessItem promo;
    private final ActivityBean activityInfo;

    MainPromoClickListener(XBMainActivity activity, GuessItem promo, ActivityBean activityBean) {
        this.activity = activity;
        this.promo = promo;
        this.activityInfo = activityBean;
    }

    @Override
    public void onClick(View v) {
        // Login is needed only when promo.login is true; otherwise even a logged-out user gets the
        // page, with an empty username.
        if (!promo.login || UserSession.getInstance().isLoggedIn()) {
            Intent web = new Intent(this.activity, XBWebViewActivity.class);
            web.putExtra("Title", "猜中拿走");
            // Parameters are appended with '&' only, so promo.url must already carry a query part;
            // e.g. activityId 7 and user u1 give
            // "...&username=u1&activityid=7&from=1&foundingId=7".
            web.putExtra("Url", this.promo.url + "&username=" + (UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : "") + "&activityid=" + this.activityInfo.activityId + "&from=1&foundingId=" + this.activityInfo.activityId);
            web.putExtra("ShareDescription", this.promo.description);
            web.putExtra("SharePic", this.promo.icon);
            // The share link's {USER_NAME} placeholder is replaced by the user name, or removed
            // when logged out.
            web.putExtra("ShareUrl", this.promo.shareLink.replace("{USER_NAME}", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : ""));
            this.activity.StartActivity(web);
            return;
        }
        // Reached only when login is required and the session is not logged in.
        Intent login = new Intent(this.activity, XBLoginActivity.class);
        this.activity.StartActivity(login);
    }
}
