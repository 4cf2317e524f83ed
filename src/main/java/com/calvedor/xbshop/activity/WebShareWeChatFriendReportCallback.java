/*
 * Receives the server's answer to WebShareWeChatFriendReporter's share report and acts on the web
 * view of the reporter's activity.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

/**
 * Handles the server's reply to a reported friend share.
 */
class WebShareWeChatFriendReportCallback
        implements RequestCallback {
    final WebShareWeChatFriendReporter reporter;

    WebShareWeChatFriendReportCallback(WebShareWeChatFriendReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * No retry, toast or reload follows a failure, and the report is not sent again.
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
        reporter.activity.cwvView.loadUrl(
                reporter.activity.cwvView.getUrl());
    }
}
