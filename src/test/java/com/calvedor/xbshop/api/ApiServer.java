package com.calvedor.xbshop.api;

import android.app.Application;

import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.session.UserSession;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The stand-in server started in-process for one test, with the app pointed at it the way a run
 * is (-Dxbshop.server), and the app's start-up part these requests need (XBApplication's
 * AppContext.init). The session is a process-wide singleton, so each test begins logged out.
 */
final class ApiServer {
    static final String DEMO_PHONE = "13800000000";
    static final String DEMO_PASSWORD = "123456";

    final StubServer server;

    ApiServer() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(0, app, "com.calvedor.xbshop.config.XBReflect");
        server = StubServer.start(0);
        System.setProperty("xbshop.server", server.getBaseUrl());
        UserSession.getInstance().clearSession();
    }

    /** Logs the demo user in as the login screen does. */
    void loginDemo() {
        Reply r = new Reply();
        ApiRequests.loginRequest(r, DEMO_PHONE, DEMO_PASSWORD);
        Reply.ok(ResponseParser.parseLoginWithCounts(r.await(), DEMO_PHONE, DEMO_PASSWORD));
    }

    void stop() {
        System.clearProperty("xbshop.server");
        server.stop();
    }
}
