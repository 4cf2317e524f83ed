/*
 * Callback for a QQ share from the web view. It keeps the share url, type and tag. When the QQ
 * library reports a successful step 4, it posts them to the server with a
 * WebShareQQReportCallback, which reloads the page.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.Share.QQShare.ShareCallback;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Reports a finished QQ share to the server. Unlike the WeChat reporters, it shares nothing.
 */
class WebShareQQReporter
        implements ShareCallback {
    final XBWebViewActivity activity;

    private final String url;

    /**
     * Sent as its decimal text, so 4 is reported as "4".
     */
    private final int shareType;

    private final String tag;

    WebShareQQReporter(XBWebViewActivity activity,
                    String url,
                    int shareType,
                    String tag) {
        this.activity = activity;

        this.url = url;

        this.shareType = shareType;

        this.tag = tag;
    }

    @Override
    public void onShareResult(int step, boolean success, String response) {
        // Any other step, or a failed step 4, sends nothing. shareType goes as a decimal string.
        if (step == 4 && success) {
            ApiRequests.shareRequest(
                    new WebShareQQReportCallback(this),
                    url,
                    JKConvert.toString(shareType),
                    tag);
        }
    }
}
