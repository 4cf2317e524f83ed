/*
 * Checks the main activity's side drawer, the upgrade prompt stored by the loading screen, the
 * located and the picked city, opened push notifications and the back key. start() keeps the
 * loading activity AppRun.start returns so prompt() can build a LoadingUpdateCallback on it.
 * forgetCity clears the xbshop.city property and CityManager's static city fields after every
 * test, since both outlive a test and would carry into the next one. Tests open screens with
 * AppRun.open, or with AppRun.controller where lifecycle steps such as pause, resume and new
 * intents are driven by hand.
 */
package com.calvedor.xbshop.activity;

import static com.calvedor.xbshop.activity.BrowseHomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import cn.jpush.android.api.JPushInterface;

import com.DalbeTo.Control.JKHeaderListView;
import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.config.CityManager;
import com.calvedor.xbshop.session.UserSession;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Drawer, upgrade prompt, location, push and back (map/browse.md jobs 4-5, 8, 10-12). */
@RunWith(RobolectricTestRunner.class)
public class BrowseMainTest {
    /**
     * Loading activity from AppRun.start, the host of the update callback built in prompt().
     */
    XBLoadingActivity loading;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        loading = AppRun.start();
    }

    @After
    public void forgetCity() {
        // A system property and static fields survive from one test to the next unless reset here.
        System.clearProperty("xbshop.city");
        CityManager.currentCity = CityManager.currentCityCode = null;
    }

    @Test
    public void drawerLoggedOutSendsGatedRowsToLogin() {
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.left_icon).performClick();
        // Twenty frames let the drawer slide finish; a left edge above zero on the second child
        // shows the content moved aside.
        frames(main, 20);
        assertTrue(((ViewGroup) main.homeSlide).getChildAt(1).getLeft() > 0);
        assertEquals(1, main.stateSwitcher.getDisplayedChild());   // the login button
        // Logged out, the coupon row goes to login while the settings row opens directly.
        main.findViewById(R.id.coupon_layout).performClick();
        assertEquals("XBLoginActivity null", started(main));
        main.findViewById(R.id.set_layout).performClick();
        assertEquals("XBSetActivity null", started(main));
    }

    @Test
    public void storedCredentialsLogInSilentlyAndFillTheDrawer() {
        // Credentials stored before the main screen opens let it log in by itself; displayed child
        // 0 marks the logged-in state.
        UserSession.getInstance().login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD, "");
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        AppRun.settle(() -> main.stateSwitcher.getDisplayedChild() == 0);
        // The drawer shows the phone number masked, and the shipping badge and dot reflect the
        // demo account's orders.
        assertEquals("138****0000", main.userNameText.getText().toString());
        assertEquals("1", main.badgeShipping.getText().toString());
        assertEquals(View.VISIBLE, main.badgeDot.getVisibility());
        main.findViewById(R.id.coupon_layout).performClick();
        assertEquals("XBCouponActivity null", started(main));
    }

    /** Stores the stand-in's update info as the loading screen does, and opens the main screen. */
    Dialog prompt() {
        // Waiting for version code 2 makes sure the update info is stored before the main screen
        // opens and reads it.
        ApiRequests.softUpdateRequest(new LoadingUpdateCallback(loading));
        AppRun.settle(() -> PreferenceStore.getString("XBSHOP_UPDATE_VERSIONCODE").equals("2"));
        AppRun.open(XBMainActivity.class, null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void upgradePromptCanIgnoreThisVersion() {
        Dialog prompt = prompt();
        assertEquals("检测到新版本2.0.0", ((TextView) prompt.findViewById(R.id.dialog_title)).getText().toString());
        // Ticking the check area turns the right button into the ignore-this-version choice.
        prompt.findViewById(R.id.dialog_check_area).performClick();
        TextView later = prompt.findViewById(R.id.dialog_right_button);
        assertEquals("不再提示", later.getText().toString());
        later.performClick();
        assertFalse(prompt.isShowing());
        // Reopening main raises no new dialog: the latest dialog is still the dismissed one.
        AppRun.open(XBMainActivity.class, null);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void upgradeDownloadsTheApkAndAsksToInstall() {
        prompt().findViewById(R.id.dialog_left_button).performClick();   // 马上升级
        // The download shows one notification, then the install intent points at the APK saved
        // under JKCache/APK and named by the version code; once it starts, the notification is
        // gone.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).size());
        AppRun.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/JKCache/APK/2.apk"));
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void locatedCityShowsAndAPickedCityReplacesIt() {
        // With this code set, the main screen is expected to show 广州 after four seconds of looper
        // time.
        System.setProperty("xbshop.city", "440100");
        ActivityController<XBMainActivity> home = AppRun.controller(XBMainActivity.class, null);
        // Idling four seconds of main looper time lets the delayed location work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TextView city = home.get().findViewById(R.id.search_text);
        assertEquals("广州", city.getText().toString());
        home.get().findViewById(R.id.location_layout).performClick();
        XBChangeLocationActivity picker = (XBChangeLocationActivity) AppRun.follow(home.get());
        ViewGroup sticky = picker.findViewById(R.id.cityListView);
        ListView list = ((JKHeaderListView) sticky).getWrappedList();
        // The located city heads the picker's list.
        assertEquals("广州", ((TextView) list.getChildAt(0).findViewById(R.id.city_name)).getText().toString());
        list.setSelection(2);   // the sticky header heads the hot cities, in grey
        frames(picker, 3);
        TextView header = sticky.getChildAt(1).findViewById(R.id.header_title);
        assertEquals(0xff888888, header.getCurrentTextColor());
        list.setSelection(7);   // the same header view now heads a letter group
        frames(picker, 3);
        // The header fetched at position 2 is read again after scrolling to 7, which proves one
        // view is retitled and recolored rather than replaced.
        assertEquals("C " + 0xff333333, header.getText() + " " + header.getCurrentTextColor());
        list.performItemClick(null, 1, 0);   // the first hot city
        assertTrue(picker.isFinishing());
        // Pausing and resuming main makes it show the picked city in place of the located one.
        home.pause().resume();
        assertEquals("北京", city.getText().toString());
    }

    @Test
    public void openedNotificationOpensTheProductAndANewIntentTheOrder() {
        // The broadcast is limited to the app's package so its receiver gets it; the extra carries
        // the target activity and ID as JSON.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
            .putExtra(JPushInterface.EXTRA_EXTRA, "{\"Activity\":\"XBGoodDetailActivity\",\"ID\":\"102\"}"));
        AppRun.settle();
        Intent start = shadowOf(app).getNextStartedActivity();
        AppRun.open(XBLoadingActivity.class, start);   // stops at the signature check
        Intent forwarded = new Intent(start).setComponent(null);   // LoadingRedirectHandler forwards the extras
        // Main, given the forwarded extras, starts the detail for ID 102 at once.
        ActivityController<XBMainActivity> home = AppRun.controller(XBMainActivity.class, forwarded);
        assertEquals("XBGoodDetailActivity Bundle[{ID=102}]", started(home.get()));
        // A new intent with JPush set is routed the same way without recreating main.
        home.newIntent(new Intent().putExtra("JPush", true).putExtra("Activity", "XBOrderDetailActivity").putExtra("ID", "7"));
        assertEquals("XBOrderDetailActivity Bundle[{ID=7}]", started(home.get()));
    }

    @Test
    public void backOnHomeShowsTheExitTipAndStays() {
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        // The first back press only shows the exit tip and leaves the activity running.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
