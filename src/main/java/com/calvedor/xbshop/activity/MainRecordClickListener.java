/*
 * Handles a tap on one activity entry of the main screen, using the item's status and login flag.
 * An open activity opens the web view screen when it needs no login or the user is logged in. That
 * screen gets the title, share text and picture, a URL carrying the user name and activity id, and
 * a share URL with the user name filled in. If a login is required and the user is not logged in,
 * the login screen opens instead.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.bean.ActivityItem;
import com.calvedor.xbshop.session.UserSession;

/**
 * Tapping an activity item opens its page, the login screen, or a notice when the activity is
 * closed.
 */
class MainRecordClickListener implements View.OnClickListener {
    final XBMainActivity activity;
    private final ActivityItem activityItem;

    MainRecordClickListener(XBMainActivity activity, ActivityItem activityItem) {
        this.activity = activity;
        this.activityItem = activityItem;
    }

    @Override
    public void onClick(View v) {
        // Status 0 is checked first, so a closed activity shows the notice even to logged-in
        // users.
        if (this.activityItem.status == 0) {
            ToastHelper.showToast("活动暂未开放，敬请期待", 1);
        } else if (!this.activityItem.login || UserSession.getInstance().isLoggedIn()) {
            Intent web = new Intent(this.activity, XBWebViewActivity.class);
            web.putExtra("Title", this.activityItem.name);
            web.putExtra("ShareDescription", this.activityItem.description);
            web.putExtra("SharePic", this.activityItem.icon);
            // Query starts with '?', so activityItem.url must carry no query of its own. The id
            // fills both activityid and foundingId.
            web.putExtra("Url", this.activityItem.url + "?username=" + (UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : "") + "&activityid=" + this.activityItem.id + "&from=1&foundingId=" + this.activityItem.id);
            // Every {USER_NAME} placeholder is replaced: a template ending in name={USER_NAME}
            // becomes name= followed by the user name, or just name= when no one is logged in.
            web.putExtra("ShareUrl", this.activityItem.shareUrl.replace("{USER_NAME}", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUserName() : ""));
            this.activity.StartActivity(web);
        } else {
            Intent login = new Intent(this.activity, XBLoginActivity.class);
            this.activity.StartActivity(login);
        }
    }
}
