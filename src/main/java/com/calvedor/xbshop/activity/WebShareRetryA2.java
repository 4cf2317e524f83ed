package com.calvedor.xbshop.activity;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.Share.wechat.WeChatFriendShare;
import com.android.Share.wechat.WeChatShareListener;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Friend-share listener owned directly by the activity. It resends on a zero result and reports a
 * completed share.
 */
class WebShareRetryA2
        implements WeChatShareListener {
    final XBWebViewActivity activity;

    private final String url;

    private final int retryCount;

    private final String tag;

    private final WeChatFriendShare shareHelper;

    private final String title;

    private final String description;

    private final String imageUrl;

    private final String link;

    @SuppressWarnings("JavadocReference")
    WebShareRetryA2(XBWebViewActivity activity,
                    String url,
                    int retryCount,
                    String tag,
                    WeChatFriendShare shareHelper,
                    String title,
                    String description,
                    String imageUrl,
                    String link) {
        this.activity = activity;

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
                    new WebShareRetryA2Loader(this),
                    url,
                    JKConvert.toString(retryCount),
                    tag);
        }
    }
}
