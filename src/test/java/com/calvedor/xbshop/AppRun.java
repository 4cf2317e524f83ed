/*
 * Helpers that run the whole app in a test. start() replaces the server, sets the xbshop.server
 * system property to its base URL, clears the session and launches XBLoadingActivity. The other
 * helpers open screens from given or captured intents. They keep running the main looper until
 * answers from other threads have been handled. Tests call start() first, because server and the
 * session it resets are static and outlive each test. loginDemo builds on open and settle to leave
 * the demo user logged in.
 */
package com.calvedor.xbshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calvedor.xbshop.activity.XBLoadingActivity;
import com.calvedor.xbshop.activity.XBLoginActivity;
import com.calvedor.xbshop.session.UserSession;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Test support: the app's own start under Robolectric (XBApplication from the manifest, then the
 * launcher XBLoadingActivity, which stops at its signature check) against a fresh stand-in server,
 * and the screens behind that check opened as the app opens them.
 */
public final class AppRun {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    /**
     * Set by start(); public and static so tests can read what the server received, as AccountTest
     * does with lastSmsText.
     */
    public static StubServer server;

    private AppRun() {
    }

    /** A fresh stand-in server, the app pointed at it, and the launcher run; returns the launcher. */
    public static XBLoadingActivity start() {
        // The previous test's server is stopped first, so every start() begins from fresh server
        // state.
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        System.setProperty("xbshop.server", server.getBaseUrl());
        // The session is a singleton and would otherwise carry a login into the next test.
        UserSession.getInstance().clearSession();
        // nineoldandroids keeps running animations in statics of the main thread that outlive a test
        // (its frame messages do not), and then never gives new animations a frame: drop them.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // setup() takes the launcher through create, start and resume before it is returned.
        return Robolectric.buildActivity(XBLoadingActivity.class).setup().get();
    }

    /** Opens a screen with the extras its callers pass, and lets its first requests answer. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent extras) {
        // Null extras get an empty intent; a passed intent is retargeted at screen in place, so
        // the caller's intent object is changed.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Without a condition, settle() just runs the looper for 400 ms, time for a screen's first
        // requests to be answered in these tests.
        settle();
        return controller;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return controller(screen, extras).get();
    }

    /** The screen an activity started last, opened as Android would open it. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The started intent itself is passed on, so the new screen sees the extras its opener
            // put in.
            return open(screen, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (server answers arrive from other threads). */
    public static void settle(BooleanSupplier until) {
        // A ten-second limit, checked after each pass, so a condition that never holds fails the
        // test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs only what is already posted; the sleep below gives other threads time to
            // post answers before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a short while, for answers that nothing visible waits on. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        // The condition is only a clock check, so this always runs the full 400 ms, idling about
        // every 20 ms.
        settle(() -> System.currentTimeMillis() > end);
    }

    /** Logs the demo user in through the login screen, as a user does. */
    public static void loginDemo() {
        XBLoginActivity login = open(XBLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.etPhone)).setText(DEMO_PHONE);
        ((EditText) login.findViewById(R.id.etPass)).setText(DEMO_PASSWORD);
        login.findViewById(R.id.btnNext).performClick();
        // Waits until the session reports a login, then runs the looper a further 400 ms for
        // anything still posted.
        settle(() -> UserSession.getInstance().isLoggedIn());
        settle();
    }
}
