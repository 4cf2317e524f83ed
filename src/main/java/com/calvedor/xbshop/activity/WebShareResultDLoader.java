package com.calvedor.xbshop.activity;

import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

/**
 * Handles the server's reply to a report from WebShareResultD.
 */
class WebShareResultDLoader
        implements RequestCallback {
    final WebShareResultD retryRequest;

    @SuppressWarnings("JavadocReference")
    WebShareResultDLoader(WebShareResultD retryRequest) {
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
        retryRequest.activity.cwvView.loadUrl(
                retryRequest.activity.cwvView.getUrl());
    }
}
