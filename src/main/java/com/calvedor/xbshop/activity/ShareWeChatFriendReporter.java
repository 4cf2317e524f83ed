/*
 * WeChat friend-share listener that ShareRequestCallback creates in the beta market branch. It
 * holds two sets of data. The share content (title, description, imagePath, link) is shared
 * through shareHelper once registration reports 0. The report fields (url, shareType, tag) go to
 * the server after a successful step 4. ShareWeChatFriendReportCallback handles the server's
 * reply.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShareListener;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Same as ShareWeChatReporter, but for the friend share helper. A zero result shares, and a
 * completed share is reported.
 */
class ShareWeChatFriendReporter
        implements WeChatShareListener {
    /**
     * owner.owner is the web view activity that is reloaded after a successful report.
     */
    final ShareRequestCallback owner;

    /**
     * Holds ShareRequestCallback's tName; tag holds its tActivity, and both go to shareRequest
     * unchanged.
     */
    private final String url;

    /**
     * When created by ShareRequestCallback this is 1 or 2; for example, 2 shares to scene 1.
     */
    private final int shareType;

    private final String tag;

    private final WeChatFriendShare shareHelper;

    private final String title;

    private final String description;

    private final String imagePath;

    private final String link;

    ShareWeChatFriendReporter(ShareRequestCallback owner,
                 String url,
                 int shareType,
                 String tag,
                 WeChatFriendShare shareHelper,
                 String title,
                 String description,
                 String imagePath,
                 String link) {
        this.owner = owner;

        this.url = url;

        this.shareType = shareType;

        this.tag = tag;

        this.shareHelper = shareHelper;

        this.title = title;

        this.description = description;

        this.imagePath = imagePath;

        this.link = link;
    }

    @Override
    public void onResult(int result) {
        // Result 0: the app is registered now, so the content is shared to scene
        // shareType - 1. Other results are dropped.
        if (result == 0) {
            shareHelper.share(
                    title,
                    description,
                    imagePath,
                    link,
                    shareType - 1);
        }
    }

    @Override
    public void onShareResult(int step, boolean success, String errMsg) {
        // Only a successful step 4 (a web-page share) sends a report. shareType goes as a decimal
        // string.
        if (step == 4 && success) {
            // The report sends the original share code, not the scene passed to the helper.
            ApiRequests.shareRequest(
                    new ShareWeChatFriendReportCallback(this),
                    url,
                    JKConvert.toString(shareType),
                    tag);
        }
    }
}
