/*
 * Handles the reply to a user-info request for the main screen. On success it parses the reply
 * with the session's stored user name and password. If the parser returns an empty string, it
 * shows the logged-in state, the formatted user name and avatar, and three count badges read from
 * UserSession, each capped at "99". A summary dot is shown whenever any of the three counts is
 * non-zero. A failed request or a non-empty parse result leaves the screen unchanged.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.config.DisplayFormat;
import com.calvedor.xbshop.session.UserSession;

import org.apache.http.Header;

class MainUserInfoCallback implements RequestCallback {
    final XBMainActivity activity;
    private final UserSession session;

    MainUserInfoCallback(XBMainActivity activity, UserSession userSession) {
        this.activity = activity;
        this.session = userSession;
    }

    /**
     * A failed request is ignored, so the screen keeps its current logged-out or stale state.
     */
    @Override
    public void onFailure(int statusCode) {
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] headers2, byte[] bytes) {
        // An empty result from parseLoginWithCounts counts as success; any other string skips
        // every UI update below.
        if (ResponseParser.parseLoginWithCounts(content, this.session.getUserName(), this.session.getPassword()).equals("")) {
            // Child 0 of stateSwitcher is the view shown for a logged-in user.
            this.activity.stateSwitcher.setDisplayedChild(0);
            this.activity.userNameText.setText(DisplayFormat.formatIdNumber(this.session.getUserName()));
            this.activity.avatarIcon.loadUrl(UserSession.getInstance().getAvatarUrl());
            int waiting = UserSession.getInstance().getNoPayCount();
            // A zero count hides the badge.
            if (waiting == 0) {
                this.activity.badgeWaiting.setVisibility(View.GONE);
            } else {
                this.activity.badgeWaiting.setVisibility(View.VISIBLE);
                // Counts above 99 show as "99": 150 gives "99", 5 gives "5".
                this.activity.badgeWaiting.setText(waiting > 99 ? "99" : JKConvert.toString(waiting));
            }
            // The shipping badge is fed from getUnreadMessageCount, and the same zero-hides,
            // cap-at-99 rule applies.
            int shipping = UserSession.getInstance().getUnreadMessageCount();
            if (shipping == 0) {
                this.activity.badgeShipping.setVisibility(View.GONE);
            } else {
                this.activity.badgeShipping.setVisibility(View.VISIBLE);
                this.activity.badgeShipping.setText(shipping > 99 ? "99" : JKConvert.toString(shipping));
            }
            int review = UserSession.getInstance().getNoCommentCount();
            if (review == 0) {
                this.activity.badgeReview.setVisibility(View.GONE);
            } else {
                this.activity.badgeReview.setVisibility(View.VISIBLE);
                this.activity.badgeReview.setText(review > 99 ? "99" : JKConvert.toString(review));
            }
            // The dot hides only when all three counts are zero; e.g. waiting 0, shipping 3 and
            // review 0 leave it visible.
            if (review == 0 && shipping == 0 && waiting == 0) {
                this.activity.badgeDot.setVisibility(View.GONE);
            } else {
                this.activity.badgeDot.setVisibility(View.VISIBLE);
            }
        }
    }
}
