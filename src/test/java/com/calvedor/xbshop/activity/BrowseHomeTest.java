/*
 * Tests the home feed in XBMainActivity: each pager tab's sections, swiping and tapping tabs,
 * pull-to-refresh, reloading after a failed request, and the screens that home items open.
 * sections finds a tab's list by the page's left edge, not by child index. frames advances the
 * looper clock and draws the window, so scrollers and animators move. Gestures are fed as raw
 * MotionEvents through touch. started reports the next started screen as its short class name plus
 * extras, for one-line comparisons.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** The home feed (map/browse.md jobs 6 and 7): tabs, sections, refresh, opening items. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHomeTest {
    /**
     * Set per test by openMain, or opened directly where a test needs the screen before its data
     * loads.
     */
    XBMainActivity main;

    @Before
    public void start() {
        AppRun.start();
    }

    void openMain() {
        main = AppRun.open(XBMainActivity.class, null);
        // The first tab counts as loaded once its section list has more than one child.
        AppRun.settle(() -> sections(main, 0).getChildCount() > 1);
    }

    /** The section list of the tab at position i (the pager lays page i at i widths). */
    static ViewGroup sections(XBMainActivity main, int i) {
        for (int c = 0; c < main.mainPager.getChildCount(); c++) {
            View v = main.mainPager.getChildAt(c);
            // Pages are matched by position rather than child index: with width w, page 2 is the
            // child whose left edge is 2w.
            if (v.getLeft() == i * main.mainPager.getWidth()) {
                return v.findViewById(R.id.result_layout);
            }
        }
        throw new AssertionError("no page " + i);
    }

    /** Robolectric draws nothing by itself: draw frames so scrollers and animators run. */
    static void frames(Activity a, int n) {
        // The 320 by 480 canvas is only a target to draw into; each pass advances the clock 20 ms,
        // so 50 frames cover one second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    static void touch(View v, int action, float x, float y, long at) {
        // downTime is the current uptime and eventTime is at ms later, so a gesture's steps carry
        // rising times without advancing the clock.
        long t0 = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + at, action, x, y, 0));
    }

    static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // For a start of .activity.XBGoodDetailActivity with ID 104 this gives
        // "XBGoodDetailActivity Bundle[{ID=104}]"; an intent with no extras prints null.
        return i.getComponent().getShortClassName().replace(".activity.", "") + " " + i.getExtras();
    }

    @Test
    public void tabsShowEverySectionAndMoveTheIndicator() {
        openMain();
        // Every section type must appear in the first tab's list.
        for (int id : new int[] {R.id.page_control, R.id.item_title, R.id.activity_status, R.id.link_image,
                R.id.join_count, R.id.grid_view}) {
            assertNotNull(sections(main, 0).findViewById(id));
        }
        assertEquals("三亚5日自由行", ((TextView) sections(main, 1).findViewById(R.id.item_title)).getText().toString());
        // The swipe goes from x 300 to 40 in 40-pixel steps over 280 ms, which the asserts below
        // expect to land on the second tab.
        touch(main.mainPager, MotionEvent.ACTION_DOWN, 300, 300, 0);   // a swipe to the left
        for (int x = 280; x >= 40; x -= 40) {
            touch(main.mainPager, MotionEvent.ACTION_MOVE, x, 300, 300 - x);
        }
        touch(main.mainPager, MotionEvent.ACTION_UP, 40, 300, 280);
        frames(main, 50);
        // After the swipe the indicator sits one tab width along, within one pixel, and the second
        // tab's text turns 0xfff47517; tapping the third tab moves it two widths.
        assertEquals(main.tabWidth, main.tabIndicator.getX(), 1);
        assertEquals(0xfff47517, ((TextView) main.findViewById(R.id.tab_second)).getCurrentTextColor());
        main.findViewById(R.id.tab_third).performClick();
        frames(main, 50);
        assertEquals(2 * main.tabWidth, main.tabIndicator.getX(), 1);
        assertEquals(0xfff47517, ((TextView) main.findViewById(R.id.tab_third)).getCurrentTextColor());
        // Opening the third tab loads its own list.
        AppRun.settle(() -> sections(main, 2).getChildCount() > 1);
    }

    @Test
    public void pullDownReloadsTheTab() {
        openMain();
        View first = sections(main, 0).getChildAt(1);
        // Four parents up from the section list is the page view that takes the pull gesture and
        // holds the reload area.
        View page = (View) sections(main, 0).getParent().getParent().getParent().getParent();
        touch(page, MotionEvent.ACTION_DOWN, 100, 200, 0);
        // Drags down from y 200 to 600 in 30-pixel steps before releasing.
        for (int y = 210; y <= 600; y += 30) {
            touch(page, MotionEvent.ACTION_MOVE, 100, y, y);
        }
        touch(page, MotionEvent.ACTION_UP, 100, 600, 700);
        frames(main, 20);
        // A reload replaces the list's children, so the first item view is a different object
        // afterwards.
        AppRun.settle(() -> sections(main, 0).getChildAt(1) != first);
    }

    @Test
    public void reloadAreaLoadsAfterANetworkFailure() {
        // With the server stopped the first request fails and the reload area shows; start()
        // brings up a new server before the retry.
        AppRun.server.stop();
        main = AppRun.open(XBMainActivity.class, null);
        View reload = ((View) sections(main, 0).getParent().getParent().getParent().getParent())
            .findViewById(R.id.reload_layout);
        AppRun.settle(() -> reload.getVisibility() == View.VISIBLE);
        AppRun.start();
        reload.performClick();
        AppRun.settle(() -> sections(main, 0).getChildCount() > 1);
        // A successful reload hides the area again.
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void homeItemsOpenTheirScreens() {
        openMain();
        ViewGroup home = sections(main, 0);
        View banner = home.findViewById(R.id.page_control);
        // A short tap on the banner, down and up 50 ms apart at the same point, opens goods detail
        // 104.
        touch(banner, MotionEvent.ACTION_DOWN, 5, 5, 0);
        touch(banner, MotionEvent.ACTION_UP, 5, 5, 50);
        assertEquals("XBGoodDetailActivity Bundle[{ID=104}]", started(main));
        // Children are addressed by index, so these positions follow the order of the server's
        // home data.
        home.getChildAt(2).performClick();   // goods
        assertEquals("XBGoodDetailActivity Bundle[{ID=104}]", started(main));
        home.getChildAt(4).performClick();   // "more" after the goods
        XBGoodListActivity more = (XBGoodListActivity) AppRun.follow(main);
        assertEquals(6, more.getIntent().getIntExtra("Type", 0));
        AppRun.settle(() -> more.goodList.size() > 0);
        assertEquals("104", more.goodList.get(0).lid);   // the lines this tab shows
        // Index 6 needs a login and opens XBLoginActivity without extras; 7 only shows a toast; 8
        // and section_more open pages for activities 34 and 36 with an empty username.
        home.getChildAt(6).performClick();   // an activity that needs a login
        assertEquals("XBLoginActivity null", started(main));
        home.getChildAt(7).performClick();   // an activity not open yet
        assertEquals("活动暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        home.getChildAt(8).performClick();
        assertTrue(started(main).contains("/mobile/activity/34?username=&activityid=34&from=1&foundingId=34"));
        home.findViewById(R.id.section_more).performClick();   // the prizes
        assertTrue(started(main).contains("/mobile/activity/36?username=&activityid=36&from=1&foundingId=36"));
        // Destination links pass both ID and Name.
        home.getChildAt(10).performClick();  // the first destination link
        assertEquals("XBDestinationListActivity Bundle[{ID=11, Name=三亚}]", started(main));
    }
}
