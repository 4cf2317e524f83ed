/*
 * Carries one WeChat share of a guessed item through two callbacks from the share library.
 * onResult sends the stored title, description, image path and link once registration succeeds.
 * onShareResult then posts the url, type and tag to the server after a completed web-page share.
 * The ShareWeChatReportCallback it creates reloads the owner's web view. All values are fixed at
 * construction, so the same share goes out however late the callback arrives.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.Share.wechat.WeChatShare;
import com.android.Share.wechat.WeChatShareListener;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Listener for one WeChat share of a guessed item, after its image is downloaded. It shares once
 * the app is registered (result 0), and reports a completed share to the server.
 */
class ShareWeChatReporter
        implements WeChatShareListener {
    /**
     * Kept so the report callback can reach cwvView through owner.owner.
     */
    final ShareRequestCallback owner;

    private final String url;

    /**
     * Sets both the scene and the reported type: a value of 2 shares to scene 1 and is reported as
     * "2".
     */
    private final int shareType;

    private final String tag;

    private final WeChatShare shareHelper;

    private final String title;

    private final String description;

    private final String imagePath;

    private final String link;

    ShareWeChatReporter(ShareRequestCallback owner,
                String url,
                int shareType,
                String tag,
                WeChatShare shareHelper,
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
            ApiRequests.shareRequest(
                    new ShareWeChatReportCallback(this),
                    url,
                    JKConvert.toString(shareType),
                    tag);
        }
    }
}
