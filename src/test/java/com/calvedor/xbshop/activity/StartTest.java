/*
 * Covers the app's start-up paths and one start of every other screen. The first test runs the
 * launcher with a preset city and follows its signature dialog through to the killed process. The
 * second walks the guide's pages by clicks and swipes, then replays the launcher's redirect. The
 * third logs in and places an order and a payment over the API to get the reply JSON some screens
 * need, then builds each screen from a table of classes and extras. It checks that each screen
 * shows something or moves on, and that its saved state holds no secret. The After method clears
 * the city so it cannot reach the next test.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.JKFileTreeActivity;
import com.DalbeTo.Control.JKPageControl;
import com.DalbeTo.Control.JKPictureActivity;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.http.RequestCallback;
import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.application.XBApplication;
import com.calvedor.xbshop.bean.XBOrderData;
import com.calvedor.xbshop.config.CityManager;
import com.calvedor.xbshop.session.UserSession;
import com.android.Pay.UpmpPay.UpmpPayActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The app's start, the guide behind the signature check, and every other screen's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * CityManager keeps the city in static fields, which can outlive a single test; clearing them
     * and the property makes every test pick its city afresh.
     */
    @After
    public void forgetCity() {
        System.clearProperty("xbshop.city");
        CityManager.currentCity = null;
        CityManager.currentCityCode = null;
    }

    @Test
    public void startShowsTheSignatureDialogWhoseExitEndsTheProcess() {
        // Robolectric builds the manifest's application before the test, and that start has
        // already set AppContext.context.
        assertTrue(RuntimeEnvironment.getApplication() instanceof XBApplication);
        assertEquals(RuntimeEnvironment.getApplication(), AppContext.context);
        // Must be set before the launcher starts, because the city is chosen during start; 420100
        // gives the city checked below.
        System.setProperty("xbshop.city", "420100");
        XBLoadingActivity launcher = AppRun.start();
        assertEquals("武汉", CityManager.getCurrentCity());

        // The signature check fails under test, so the launcher shows this dialog instead of
        // moving on.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("应用签名不合法", shadowOf(dialog).getMessage().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        launcher.onWindowFocusChanged(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle runs the work the click queued on the main looper, which is where the screen
        // closes and the process is killed.
        AppRun.settle();
        // CrashReporter.report: the screen closes and the process is killed (Robolectric records the kill)
        assertTrue(launcher.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // No further screen opens after the exit.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * The guide has four pages; each pass of the loop checks the page shown, presses enter on the
     * last one, and swipes left to the next page.
     */
    @Test
    public void guideShowsFourPagesAndLeavingTheLastOpensMainForGood() {
        XBLoadingActivity launcher = AppRun.start();
        XBGuideActivity guide = AppRun.open(XBGuideActivity.class, null);
        JKPageControl pager = (JKPageControl) guide.findViewById(R.id.vpTutorial);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            assertEquals(page, pager.getSelectedItemPosition());
            View enter = pager.getSelectedView().findViewById(R.id.item_image_enter);
            // Only the last page shows the enter button.
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, enter.getVisibility());
            if (page == 3) {   // the enter button opens main, and so does a swipe past the last page
                enter.performClick();
                assertEquals(XBMainActivity.class.getName(),
                    shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
            }
            // A press at x 300 released at x 50 is a 250-pixel swipe to the left. It turns to the
            // next page, and past the last page it opens main and closes the guide.
            pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
            pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
        }
        assertTrue(guide.isFinishing());
        // The swipe past the last page started main again, after the enter button's start had
        // already been read off above.
        assertTrue(AppRun.follow(guide) instanceof XBMainActivity);
        // The guide stores its shown flag so that later starts skip it.
        assertEquals(1, PreferenceStore.getInt("XBSHOP_GUIDE"));

        // With the flag set, the launcher's redirect handler goes straight to main on an empty
        // message and closes the launcher.
        new LoadingRedirectHandler(launcher).dispatchMessage(new Message());
        assertEquals(XBMainActivity.class.getName(),
            shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void everyOtherScreenOpensWithTheExtrasItsCallersPass() {
        // Logs in first so that screens behind the login open with a session.
        AppRun.start();
        AppRun.loginDemo();
        // These are the values no screen may write into its saved state.
        List<String> secrets = Arrays.asList(AppRun.DEMO_PASSWORD, UserSession.getInstance().getToken());
        // BASIC_ISO_DATE gives yyyyMMdd, the date part of the server's order numbers.
        String day = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // the demo user's seeded orders: 0001 travelled, 0004 unpaid; 0005 is placed below as the order screen does
        String travelled = "XB" + day + "0001", unpaid = "XB" + day + "0004", placed = "XB" + day + "0005";
        String img = AppRun.server.getBaseUrl() + "img/line101.png";
        XBGoodDetailActivity detail = AppRun.open(XBGoodDetailActivity.class, new Intent().putExtra("ID", "102"));
        // The first suit and the whole suits list are passed to several screens below, so the
        // product must be loaded first.
        AppRun.settle(() -> detail.goodDetail.suits.items.size() > 0);
        String[] replies = new String[2];
        XBOrderData order = new XBOrderData();
        order.lineId = "103";
        order.suitId = "1031";
        order.contacts.name = "张三";
        order.contacts.mobile = "13900000001";
        // Places an order over the API; its reply JSON is what the confirm and pay screens receive
        // as Json.
        ApiRequests.orderPayRequest(grab(replies, 0), order);
        AppRun.settle(() -> replies[0] != null);
        // Sends a payment for the placed order; its reply feeds the pay success screen.
        ApiRequests.paySendRequest(grab(replies, 1), "1", placed);
        // grab writes "" on failure, so a failed request also ends this wait, leaving an empty
        // Json.
        AppRun.settle(() -> replies[1] != null);
        // each screen with the extras one of its callers passes (found by their putExtra calls)
        Object[][] screens = {
            {XBChangeLocationActivity.class}, {XBSearchActivity.class}, {XBSearchResultActivity.class, "Search", "三亚"},
            {XBGoodListActivity.class, "Type", 1}, {XBDestinationListActivity.class, "Name", "三亚", "ID", "11"},
            {XBWebViewActivity.class, "Title", "常见问题", "Url", AppRun.server.getBaseUrl() + "mobile/help/show/70"},
            {XBImageActivity.class, "ImagePath", img},
            {JKPictureActivity.class, "Type", 0, "SavePath", JKFile.GetPublicCachePath() + "/pick.png"},
            {JKFileTreeActivity.class, "Filter", "jpg|png"},
            {XBLoginActivity.class}, {XBRegisterActivity.class}, {XBForgotActivity.class}, {XBUserCenterActivity.class},
            {XBSetActivity.class}, {XBAboutUsActivity.class}, {XBCollectActivity.class}, {XBCouponActivity.class},
            {XBWalletActivity.class}, {XBMessageActivity.class}, {XBContactUsActivity.class}, {XBNopayOrderActivity.class},
            {XBAlreadyOrderActivity.class}, {XBOrderDetailActivity.class, "Type", 2, "ID", travelled}, {XBCommentActivity.class},
            {XBAddCommentActivity.class, "ID", travelled, "OrderID", travelled, "Url", img, "Name", "厦门鼓浪屿4日游",
                "Price", 379800, "ShareUrl", img, "StartCity", "广州", "Business", "鹭岛假期", "Num", 2, "UseTime", 1700000000L},
            {XBCommentSuccessActivity.class, "Name", "厦门鼓浪屿4日游", "StartCity", "广州", "Business", "鹭岛假期",
                "ReallyPrice", 379800, "Num", 2, "UseTime", 1700000000L, "Url", img, "ShareUrl", img},
            {XBCommentListActivity.class, "ID", "101", "Score", 93, "PayNum", 128, "CommentNum", 3},
            {XBAwardDialog.class, "Message", "皇上，小宝又敬献贡品啦，新人券~~~小宝专线027-55501234"},
            {com.calvedor.xbshop.wxapi.WXEntryActivity.class, "AppID", "YOUR_WECHAT_APP_ID", "Type", -1},
            {com.calvedor.xbshop.beta.wxapi.WXEntryActivity.class, "AppID", "YOUR_WECHAT_BETA_APP_ID", "Type", -1},
            {UpmpPayActivity.class, "RequsetOrder", "201501010000001234567"},
            {XBGoodDetailChoiceDialog.class, "DateList", detail.goodDetail.suits},
            {XBGoodDetailInfoDialog.class, "Text", "行程安排"},
            {XBCutPriceDialog.class, "Pirce", 129900, "ID", "102", "SuitID", "1021", "Share", false},
            {XBCutQuestionDialog.class},
            {XBCutPriceActivity.class, "Pirce", 129900, "ID", "102", "SuitID", "1021", "SuitRemain", 10, "SuitDeposit", 5000,
                "SuitTime", detail.goodDetail.suits.items.get(0).startDay},
            {XBCutStatusActivity.class, "Type", 1, "ID", unpaid, "Name", "三亚5日自由行", "OrderTime", 1700000000L, "CutStatus", 0,
                "ReallyPrice", 399900, "Deposit", 0, "EndPrice", 0, "CutPrice", 0, "TouristStatus", true, "Num", 1},
            {XBOrderInputActivity.class, "Choice", "1021", "ID", "102", "Price", 129900, "Remain", 10,
                "Time", detail.goodDetail.suits.items.get(0).startDay, "DateList", detail.goodDetail.suits},
            {XBChoiceMemberActivity.class, "Action", 1, "Item", 0, "CurrentID", "", "SelectIDS", new String[0]},
            {XBMemberEditActivity.class, "Action", 1}, {XBMemberListActivity.class},
            {XBOrderConfirmActivity.class, "Json", replies[0]},
            {XBPayActivity.class, "Price", 189900, "Desposit", false, "Order", placed, "Json", replies[0]},
            {XBPaySuccessActivity.class, "Json", replies[1]}, {XBReplenishInputActivity.class, "OrderID", unpaid, "Num", 1}};
        // screen[0] is the class, and key and value pairs follow it.
        for (Object[] screen : screens) {
            Intent extras = new Intent();
            // i is each key's index. For {XBGoodListActivity.class, "Type", 1}, i = 1 reads key
            // Type and value 1, then i = 3 ends the loop.
            for (int i = 1; i < screen.length; i += 2) {
                // A one-entry Bundle picks the typed put from the value's runtime class, so an
                // Integer arrives as an int and a Long as a long. Anything else, such as the
                // suits, must be Parcelable or the cast throws.
                Bundle one = new Bundle();
                Object v = screen[i + 1];
                String k = (String) screen[i];
                if (v instanceof String) one.putString(k, (String) v);
                else if (v instanceof Integer) one.putInt(k, (Integer) v);
                else if (v instanceof Long) one.putLong(k, (Long) v);
                else if (v instanceof Boolean) one.putBoolean(k, (Boolean) v);
                else if (v instanceof String[]) one.putStringArray(k, (String[]) v);
                else one.putParcelable(k, (Parcelable) v);
                // putExtras merges each entry into the intent's extras, so the keys add up.
                extras.putExtras(one);
            }
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller = AppRun.controller((Class<? extends Activity>) screen[0], extras);
            Activity opened = controller.get();
            String name = opened.getClass().getName();
            // the WeChat entries register and close, UnionPay answers (cancel) and closes, the picture screen opens the picker
            assertEquals(name, name.contains("WXEntry") || name.contains("UpmpPay"), opened.isFinishing());
            // A screen passes if it set content, finished, or started another screen.
            assertTrue(name, ((ViewGroup) opened.findViewById(android.R.id.content)).getChildCount() > 0
                || opened.isFinishing() || shadowOf(opened).peekNextStartedActivity() != null);
            Bundle saved = new Bundle();   // the stored password and token stay out of the saved state
            // Saves the screen's state as the system would before the screen is destroyed.
            controller.saveInstanceState(saved);
            for (String key : saved.keySet()) {
                // Values are compared by their string form, so a secret stored under any type is
                // caught; a null value becomes "null".
                assertTrue(name + " " + key, !secrets.contains(String.valueOf(saved.get(key))));
            }
        }
        // No screen's start may have shown a network or data error toast.
        assertTrue(!ShadowToast.showedToast("网络异常") && !ShadowToast.showedToast("数据异常"));
    }

    /**
     * Stores the reply body in into[i]. A failure stores "", so waits on a non-null slot still
     * end.
     */
    private static RequestCallback grab(String[] into, int i) {
        return new RequestCallback() {
            public void onSuccess(Header[] h, String content, Header[] c, byte[] b) {
                into[i] = content;
            }

            public void onFailure(int code) {
                into[i] = "";
            }
        };
    }
}
