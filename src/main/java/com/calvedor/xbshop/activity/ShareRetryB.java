package com.calvedor.xbshop.activity;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.Share.wechat.WeChatShare;
import com.android.Share.wechat.WeChatShareListener;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Listener for one WeChat share. It resends the share when the result is zero, and reports a
 * completed share to the server.
 */
class ShareRetryB
        implements WeChatShareListener {
    final ShareRequestCallback owner;

    private final String url;

    private final int retryCount;

    private final String tag;

    private final WeChatShare shareHelper;

    private final String title;

    private final String description;

    private final String imageUrl;

    private final String link;

    @SuppressWarnings("JavadocReference")
    ShareRetryB(ShareRequestCallback owner,
                String url,
                int retryCount,
                String tag,
                WeChatShare shareHelper,
                String title,
                String description,
                String imageUrl,
                String link) {
        this.owner = owner;

        this.url = url;

        this.retryCount = retryCount;

        this.tag = tag;

        this.shareHelper = shareHelper;

        this.title = title;

        this.description = description;

        this.imageUrl = imageUrl;

        this.link = link;
    }

    @Override
    public void onResult(int result) {
        // A zero result resends the same content with the count lowered by one. Other results are
        // dropped.
        if (result == 0) {
            shareHelper.share(
                    title,
                    description,
                    imageUrl,
                    link,
                    retryCount - 1);
        }
    }

    @Override
    public void onShareResult(int step, boolean success, String errMsg) {
        // Only a successful step 4 sends a report. The count sent is this attempt's count, not the
        // lowered one.
        if ((step == 4) && (success == true)) {
            ApiRequests.shareRequest(
                    new ShareRetryBLoader(this),
                    url,
                    JKConvert.toString(retryCount),
                    tag);
        }
    }
}
