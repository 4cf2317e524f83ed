package com.calvedor.xbshop.activity;

import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

/**
 * Handles the server's reply to a reported share.
 */
class ShareRetryBLoader
        implements RequestCallback {
    final ShareRetryB retryRequest;

    @SuppressWarnings("JavadocReference")
    ShareRetryBLoader(ShareRetryB retryRequest) {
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
