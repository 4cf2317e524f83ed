package com.calvedor.xbshop.activity;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.Share.QQShare.ShareCallback;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * Reports a finished share to the server. Unlike the retry listeners, it never resends.
 */
class WebShareResultE
        implements ShareCallback {
    final XBWebViewActivity activity;

    private final String url;

    private final int retryCount;

    private final String tag;

    @SuppressWarnings("JavadocReference")
    WebShareResultE(XBWebViewActivity activity,
                    String url,
                    int retryCount,
                    String tag) {
        this.activity = activity;

        this.url = url;

        this.retryCount = retryCount;

        this.tag = tag;
    }

    @Override
    public void onShareResult(int step, boolean success, String response) {
        // Any other step, or a failed step 4, sends nothing. The count goes as a decimal string.
        if ((step == 4) && (success == true)) {
            ApiRequests.shareRequest(
                    new WebShareResultELoader(this),
                    url,
                    JKConvert.toString(retryCount),
                    tag);
        }
    }
}
