package com.DalbeTo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.AppRun;

import java.net.ServerSocket;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequesterTest {
    private StubServer server;

    static class Recorder implements RequestCallback {
        String content;
        Integer code;
        boolean onMain;

        @Override
        public void onSuccess(Header[] headers, String content, Header[] setCookieHeaders, byte[] body) {
            this.content = content;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(int code) {
            this.code = code;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        boolean done() {
            return content != null || code != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppContext.init(0, RuntimeEnvironment.getApplication(), "");
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Recorder run(HttpRequester requester) throws Exception {
        Recorder r = new Recorder();
        requester.setCallback(r);
        AppRun.settle(r::done);
        assertTrue(r.onMain);
        return r;
    }

    @Test
    public void statusAndRefusedConnectionReachOnFailure() throws Exception {
        HttpRequester missing = new HttpRequester(false);
        missing.send("GET", server.getBaseUrl() + "missing");
        assertEquals(Integer.valueOf(404), run(missing).code);

        int port;
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        HttpRequester refused = new HttpRequester(false);
        refused.send("GET", "http://127.0.0.1:" + port + "/");
        assertEquals(Integer.valueOf(-1), run(refused).code);
    }
}
