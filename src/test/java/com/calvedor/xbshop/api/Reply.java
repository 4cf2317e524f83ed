package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.DalbeTo.http.PostCallback;
import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

/**
 * What a screen's callback hears from HttpRequester/PostRequester: the body of a 200 answer, or the
 * failure code. await() runs the main looper, where the requesters deliver, until one arrives.
 */
final class Reply implements RequestCallback, PostCallback {
    private String content;
    private Integer failure;

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        this.content = content;
    }

    @Override
    public void onFailure(int code) {
        failure = code;
    }

    @Override
    public void onResponse(Header[] headers, String content, Header[] cookies, byte[] body) {
        this.content = content;
    }

    @Override
    public void onResult(int status) {
        // 0 (sending) and -5 (answer received) are progress notes, not failures
        if (status != 0 && status != -5) failure = status;
    }

    @Override
    public void onProgress(int written, int total) {
    }

    /** The answer's body; fails the test on a network failure or after 15 s. */
    String await() {
        long end = System.currentTimeMillis() + 15000;
        while (content == null && failure == null) {
            if (System.currentTimeMillis() > end) fail("no answer");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (failure != null) fail("request failed: " + failure);
        assertNotNull(content);
        return content;
    }

    /** Waits for the answer and checks the parser's verdict ("" = success). */
    static void ok(String parserResult) {
        assertEquals("", parserResult);
    }
}
