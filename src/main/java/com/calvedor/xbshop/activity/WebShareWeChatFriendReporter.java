/*
 * Carries one WeChat friend share started from the web view, with every value fixed at
 * construction. onResult sends the stored title, description, image path and link once the share
 * library reports registration. onShareResult posts the url, type and tag to the server after a
 * completed web-page share. The WebShareWeChatFriendReportCallback created there reloads the
 * activity's web view.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShareListener;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Friend-share listener owned directly by the activity, for a guessed item whose image is cached.
 * It shares on a zero result and reports a completed share.
 */
class WebShareWeChatFriendReporter
        implements WeChatShareListener {
    /**
     * Used only by the report callback, to reach cwvView.
     */
    final XBWebViewActivity activity;

    private final String url;

    /**
     * Sets both the scene and the reported type: a value of 2 shares to scene 1 and is reported as
     * "2".
     */
    private final int shareType;

    private final String tag;

    /**
     * The friend-share helper; this is the one difference from WebShareWeChatReporter, which holds
     * a WeChatShare.
     */
    private final WeChatFriendShare shareHelper;

    private final String title;

    private final String description;

    private final String imagePath;

    private final String link;

    WebShareWeChatFriendReporter(XBWebViewActivity activity,
                    String url,
                    int shareType,
                    String tag,
                    WeChatFriendShare shareHelper,
                    String title,
                    String description,
                    String imagePath,
                    String link) {
        this.activity = activity;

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
            ApiRequests.shareRequest(
                    new WebShareWeChatFriendReportCallback(this),
                    url,
                    JKConvert.toString(shareType),
                    tag);
        }
    }
}
