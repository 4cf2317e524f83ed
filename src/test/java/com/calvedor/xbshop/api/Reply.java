/*
 * Implements RequestCallback by keeping the reply body; await runs the main looper until either
 * callback has set it.
 */
package com.calvedor.xbshop.api;

import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.AppRun;

import org.apache.http.Header;

/** What a screen's callback hears from HttpRequester; await() runs the main looper, where it is delivered. */
final class Reply implements RequestCallback {
    private String content;

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        this.content = content;
    }

    @Override
    public void onFailure(int code) {
        // A non-null failure text makes await return on failure too, and the assertion then shows
        // the code.
        content = "request failed: " + code;
    }

    String await() {
        AppRun.settle(() -> content != null);
        return content;
    }
}
