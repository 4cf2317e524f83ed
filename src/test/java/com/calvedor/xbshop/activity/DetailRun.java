/*
 * Helpers shared by the detail and order tests. They start the app, open a line from the main
 * screen, read TextViews, drive the share popup and hand activity results back the way Android
 * would. Opening a line settles only once the loading child (3) of the content switcher is hidden.
 * followForResult and answer work as a pair: the first stores the started Intent in a static
 * field, and the second sends the finished screen's result together with that Intent.
 */
package com.calvedor.xbshop.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support for the product detail jobs: the detail reached from the main screen, and answers handed back. */
final class DetailRun {
    private DetailRun() {
    }

    /** The app's start, optionally the demo login, the main screen, a tap on the goods item named name. */
    static XBGoodDetailActivity open(String name, boolean login) {
        AppRun.start();
        if (login) {
            AppRun.loginDemo();
        }
        return fromMain(name);
    }

    /** The main screen and a tap on the goods item named name, after the app's start. */
    static XBGoodDetailActivity fromMain(String name) {
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        // The tap goes to the clickable view that holds the title, found by a depth-first search
        // from the decor view.
        item(main.getWindow().getDecorView(), name).performClick();
        XBGoodDetailActivity detail = (XBGoodDetailActivity) AppRun.follow(main);
        // Child 3 is the loading view. Once it is hidden, the line has either loaded or failed.
        AppRun.settle(() -> detail.contentSwitcher.getChildAt(3).getVisibility() != View.VISIBLE);
        return detail;
    }

    /**
     * Depth-first search for the first view that has a click listener and an item_title whose text
     * equals name. It returns null when nothing matches, and fromMain then throws a
     * NullPointerException on the tap.
     */
    private static View item(View v, String name) {
        TextView title = v.findViewById(R.id.item_title);
        // View.findViewById also checks the view itself, so a clickable view that carries the
        // item_title ID matches as well.
        if (v.hasOnClickListeners() && title != null && name.equals(title.getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = item(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the share popup from the view anchor (0: already open), picks the platform row option, lets the image
     * reach the share cache and the WeChat stand-in answer (its entry screens run as WeChat starts them).
     * Returns the last share request sent to WeChat, or null.
     */
    static Intent share(XBGoodDetailActivity d, int anchor, int option) {
        if (anchor != 0) {
            d.findViewById(anchor).performClick();
        }
        // The popup is taken from the application's shadow, so with anchor 0 the popup opened
        // earlier is the one used.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
        // The dialog may be null when none was shown; the settle condition then holds at once.
        Dialog fetching = ShadowDialog.getLatestDialog();
        AppRun.settle(() -> fetching == null || !fetching.isShowing());
        Intent request = null;
        // Follows each queued WeChat entry screen in turn. The loop stops at the first Intent for
        // any other screen, which stays queued for the caller.
        for (Intent next; (next = shadowOf(d).peekNextStartedActivity()) != null
                && next.getComponent().getClassName().endsWith("WXEntryActivity"); AppRun.follow(d)) {
            // Only Intents with Type 3 count as share requests. When there are several, the last
            // one is returned.
            request = next.getIntExtra("Type", 0) == 3 ? next : request;
        }
        AppRun.settle();
        return request;
    }

    /** Logged in, a share for a cut chance on the bargain suit of line 102; returns the cut dialog it opens. */
    static Activity cutDialog(XBGoodDetailActivity d) {
        share(d, R.id.spec_layout, R.id.share_qq);
        // The cut dialog starts only after the share has been answered, so this settles until an
        // Intent has been started.
        AppRun.settle(() -> shadowOf(d).peekNextStartedActivity() != null);
        return followForResult(d);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the screen that from started for a result; answer() hands its result back. */
    static Activity followForResult(Activity from) {
        // The Intent is peeked before following so that answer can hand it back. A second
        // followForResult before answer overwrites it.
        asked = shadowOf(from).peekNextStartedActivity();
        return AppRun.follow(from);
    }

    /**
     * Static, so only one pending request is held at a time, shared by all callers.
     */
    private static Intent asked;

    /** The finished screen's result, handed back to from as Android would. */
    static void answer(Activity from, Activity finished) {
        shadowOf(from).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppRun.settle();
    }

    /** Logs the demo user in on a login screen the app opened. */
    static void login(Activity login) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(AppRun.DEMO_PHONE);
        ((EditText) login.findViewById(R.id.etPass)).setText(AppRun.DEMO_PASSWORD);
        login.findViewById(R.id.btnNext).performClick();
        // Settles on both the login and the finish, since answer reads the result of a screen that
        // has finished.
        AppRun.settle(() -> UserSession.getInstance().isLoggedIn() && login.isFinishing());
    }
}
