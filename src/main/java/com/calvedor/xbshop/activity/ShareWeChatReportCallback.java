/*
 * Ends the report chain that ShareWeChatReporter starts. A successful reply reaches the web view
 * through the reporter's owner chain and reloads its current URL.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

/**
 * Handles the server's reply to a reported share.
 */
class ShareWeChatReportCallback
        implements RequestCallback {
    final ShareWeChatReporter reporter;

    ShareWeChatReportCallback(ShareWeChatReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * No toast, retry or resend follows, so the report is simply lost.
     */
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
        reporter.owner.owner
                .cwvView.loadUrl(
                reporter.owner.owner
                        .cwvView.getUrl());
    }
}
