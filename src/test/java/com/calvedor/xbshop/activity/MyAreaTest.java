/*
 * Exercises the logged-in user's own screens reached from the main screen: favourites, coupons,
 * wallet, messages, and contact us under settings. Each test starts the app with the demo login,
 * opens the main screen, taps a row and follows the screen it starts. Lists are read through their
 * child views and the screen's public lists. The view switchers tell content, network error and
 * empty states apart. The offline cases stop the server, start it again with a new login, and then
 * use a retry tap to reload the same screen.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites, coupons, wallet, messages and contact us, each from the main screen's drawer, logged in. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {
    private XBMainActivity main;

    @Before
    public void startLoggedIn() {
        AppRun.start();
        AppRun.loginDemo();
        main = AppRun.open(XBMainActivity.class, null);
    }

    /** Taps a drawer row and opens the screen it starts. */
    private Activity row(int id) {
        main.findViewById(id).performClick();
        return AppRun.follow(main);
    }

    /** The switcher child on show (0 content, 1 network error, 2 empty, 3 loading). */
    private static int shown(ViewGroup switcher) {
        // Returns the first visible child, or -1 when no child is visible.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            if (switcher.getChildAt(i).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void confirmDialog() {
        // Taps the left button of the latest dialog. The tests that call this then see the item
        // deleted, so it is the confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_button).performClick();
    }

    @Test
    public void favourites() {
        XBCollectActivity c = (XBCollectActivity) row(R.id.collect_layout);
        ListView grid = c.findViewById(R.id.defaultListView);
        assertEquals("【旅游】大理丽江6日游", text(grid.getChildAt(0), R.id.tv_name));
        // The first favourite is off sale. It shows the sold-out mark, and a tap on it only toasts
        // instead of opening the detail.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_sold_out).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.tv_sold_out).getVisibility());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("当前产品已下架", ShadowToast.getTextOfLatestToast());

        // The on-sale favourite opens the detail for a result. The Intent asked for is kept so the
        // result can be handed back below.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent asked = shadowOf(c).peekNextStartedActivityForResult().intent;
        XBGoodDetailActivity d = (XBGoodDetailActivity) AppRun.follow(c);
        AppRun.settle(() -> d.favoriteState.value);
        d.findViewById(R.id.buy_layout).performClick();
        // A tap on the detail screen removes the favourite again.
        AppRun.settle(() -> !d.favoriteState.value);
        d.onBackPressed();
        // The detail's result makes the list drop that favourite, so two favourites become one.
        shadowOf(c).receiveResult(asked, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals(1, c.collects.size());

        // A long press asks to delete the remaining favourite. Once confirmed, the list is empty
        // and the switcher shows child 2.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        confirmDialog();
        AppRun.settle(() -> shown(c.viewSwitcher) == 2);
        assertTrue(c.collects.isEmpty());

        // Offline, the list lands on the network-error child. After the restart the test logs in
        // again, and then the tap on actionLayout reloads the list.
        AppRun.server.stop();
        XBCollectActivity offline = (XBCollectActivity) row(R.id.collect_layout);
        AppRun.settle(() -> shown(offline.viewSwitcher) == 1);
        AppRun.start();
        AppRun.loginDemo();
        offline.findViewById(R.id.actionLayout).performClick();
        AppRun.settle(() -> shown(offline.viewSwitcher) == 0);
        // The restarted server lists both favourites again, so the removals made earlier did not
        // carry over.
        assertEquals(2, offline.collects.size());
    }

    @Test
    public void coupons() {
        XBCouponActivity c = (XBCouponActivity) row(R.id.coupon_layout);
        ListView list = c.findViewById(R.id.coupon_list);
        View first = list.getChildAt(0);
        assertEquals("新人专享券", text(first, R.id.xborderitem_name));
        // The validity period is shown as two dates in yyyy.MM.dd form joined by a dash.
        assertTrue(text(first, R.id.xborderitem_time).matches("\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d"));
        assertEquals("50", text(first, R.id.xborderitem_price));
        assertEquals(View.VISIBLE, first.findViewById(R.id.xborderitem_status_text).getVisibility());
        // An unclaimed coupon shows its claim label. The second coupon is already received and
        // shows the received mark instead.
        assertEquals("点击领取", text(first, R.id.xborderitem_status_text));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.xborderitem_received).getVisibility());

        // The claim goes through the server. The award screen starts only after the answer, when
        // the first coupon's status is 1.
        list.performItemClick(first, 0, 0);
        AppRun.settle(() -> shadowOf(c).peekNextStartedActivity() != null);
        assertEquals(1, c.coupons.get(0).status);
        XBAwardDialog award = (XBAwardDialog) AppRun.follow(c);
        assertTrue(text(award, R.id.awardMessage).contains("又敬献贡品啦，新人专享券"));
        award.findViewById(R.id.awardClose).performClick();
        assertTrue(award.isFinishing());

        // A tap on the coupon that was already received opens the award screen with a different
        // message.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(text(AppRun.follow(c), R.id.awardMessage).contains("国庆出游券马上就到"));
    }

    @Test
    public void wallet() {
        XBWalletActivity w = (XBWalletActivity) row(R.id.wallet_layout);
        AppRun.settle(() -> shown(w.viewSwitcher) == 0);
        assertEquals("88", text(w, R.id.balance));
        // Withdrawing calls the service number directly, and details opens the same help page as
        // the detail screen's FAQ.
        w.findViewById(R.id.withdraw).performClick();
        Intent call = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02755501234", call.getDataString());
        w.findViewById(R.id.details).performClick();
        assertTrue(shadowOf(w).getNextStartedActivity().getStringExtra("Url").endsWith("mobile/help/show/70"));

        AppRun.server.stop();
        XBWalletActivity offline = (XBWalletActivity) row(R.id.wallet_layout);
        // Offline, the wallet shows the network-error child. The retry here is the tap on
        // rechargeLayout, made after the restart and a new login.
        AppRun.settle(() -> shown(offline.viewSwitcher) == 1);
        AppRun.start();
        AppRun.loginDemo();
        offline.findViewById(R.id.rechargeLayout).performClick();
        AppRun.settle(() -> shown(offline.viewSwitcher) == 0);
        assertEquals("88", text(offline, R.id.balance));
    }

    @Test
    public void messages() {
        // Twelve messages are sent to the demo user, yet the session's unread count reads 1, and
        // it drops to 0 once the message screen has loaded.
        for (int k = 1; k <= 12; k++) AppRun.server.sendMessage(AppRun.DEMO_PHONE, "通知" + k, "内容" + k);
        assertEquals(1, UserSession.getInstance().getUnreadMessageCount());
        XBMessageActivity m = (XBMessageActivity) row(R.id.message_layout);
        AppRun.settle(() -> shown(m.viewSwitcher) == 0);
        assertEquals(0, UserSession.getInstance().getUnreadMessageCount());
        ListView list = m.findViewById(R.id.order_list);
        assertEquals("通知12", text(list.getChildAt(0), R.id.shareTitle));
        assertEquals("0分钟前", text(list.getChildAt(0), R.id.shareTime));
        // Only the first 10 messages are loaded, newest first, and the newest shows a minutes-ago
        // time.
        assertEquals(10, m.messages.size());

        // Deleting the newest message pulls the next older one (通知2) into the loaded list, so 10
        // messages stay loaded.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        confirmDialog();
        AppRun.settle(() -> "通知2".equals(m.messages.get(m.messages.size() - 1).title));
        assertEquals("通知11", m.messages.get(0).title);
        assertEquals(10, m.messages.size());

        // The last adapter row is tapped to load the next page. Afterwards 14 messages are held,
        // and the oldest, at index 13, is the welcome message.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        AppRun.settle(() -> m.messages.size() == 14);
        assertEquals("欢迎加入示例商城", m.messages.get(13).title);
        View oldest = list.getAdapter().getView(13, null, list);
        // Older messages show a full date and time separated by four spaces, instead of the
        // minutes-ago form.
        assertTrue(text(oldest, R.id.shareTime).matches("\\d{4}-\\d\\d-\\d\\d    \\d\\d:\\d\\d"));
    }

    @Test
    public void contactUs() {
        Activity settings = row(R.id.set_layout);
        settings.findViewById(R.id.layout_about).performClick();
        XBContactUsActivity c = (XBContactUsActivity) AppRun.follow(settings);
        c.findViewById(R.id.contactLayout).performClick();
        assertEquals("tel:02755501234", shadowOf(c).getNextStartedActivity().getDataString());

        // Submitting an empty feedback only shows a toast, and the screen stays open.
        c.findViewById(R.id.submitButton).performClick();
        assertEquals("您还没有吐槽喔", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.feedbackInput)).setText("线路很多，希望多些游轮");
        c.findViewById(R.id.submitButton).performClick();
        // A filled-in submit finishes the screen and thanks the user in a toast.
        AppRun.settle(c::isFinishing);
        assertEquals("感谢您的反馈，小宝会继续努力", ShadowToast.getTextOfLatestToast());
    }
}
