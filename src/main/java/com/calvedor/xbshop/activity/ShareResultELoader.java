package com.calvedor.xbshop.activity;

import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

/**
 * Handles the server's reply to a report from ShareResultE.
 */
class ShareResultELoader
        implements RequestCallback {
    final ShareResultE retryRequest;

    @SuppressWarnings("JavadocReference")
    ShareResultELoader(ShareResultE retryRequest) {
        this.retryRequest = retryRequest;
    }

    @Override
    public void onFailure(int errCode) {

    }

    @Override
    public void onSuccess(
            Header[] headers,
            String headStr,
            Header[] cookies,
            byte[] returnJson) {
        // Reload the current page so it reflects the report. A failed report leaves the page
        // untouched.
        retryRequest.owner.owner
                .cwvView.loadUrl(
                retryRequest.owner.owner
                        .cwvView.getUrl());
    }
}
