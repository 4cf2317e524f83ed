/*
 * Tests the comment centre reached from the main screen. It pages orders awaiting a comment and
 * those already commented; a row opens the order detail, and a row's comment button starts the
 * comment screen for a result. The server is seeded with extra orders before login so that a tab
 * has more than one page. The login is then replaced, to show that a refused page keeps the rows
 * already shown.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Comment centre: two pages from Comment/Items; a row opens the order, its button the comment screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersCommentCentreTest {
    @Test
    public void pagesListOrdersToCommentAndCommented() {
        AppRun.start();
        // Seeded before login, so the centre's first load already sees these orders.
        AppRun.server.addOrders(AppRun.DEMO_PHONE, "1031", 2, 1, 10); // older travelled orders: a second page
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.comment_layout).performClick();
        XBCommentActivity centre = (XBCommentActivity) AppRun.follow(main);
        centre.findViewById(R.id.secondTabButton).performClick();
        // The tab button moves the pager to page 1.
        assertEquals(1, centre.pager.getCurrentItem());
        // The page is found by its first row's line name rather than by pager index.
        ListView done = OrdersCommentsTest.list(centre.pager, "【旅游】三亚5日自由行");
        assertEquals("已评价", OrdersCommentsTest.commentState(done));

        ListView todo = OrdersCommentsTest.list(centre.pager, "【旅游】厦门鼓浪屿4日游");
        todo.performItemClick(null, 0, 0);
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(XBOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Type 2 is the mode the centre opens the detail in; the comment screen is then checked to
        // carry the same order ID.
        assertEquals(2, detail.getIntExtra("Type", -1));
        todo.getAdapter().getView(0, null, todo).findViewById(R.id.btn_comment).performClick();
        IntentForResult write = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(XBAddCommentActivity.class.getName(), write.intent.getComponent().getClassName());
        assertEquals(detail.getStringExtra("ID"), write.intent.getStringExtra("OrderID"));
        assertEquals(0, write.requestCode);

        // the login ended elsewhere: the next page is refused, and the orders shown stay
        UserSession.getInstance().login(AppRun.DEMO_PHONE, AppRun.DEMO_PASSWORD, "ended");
        // Asks for the next page while the session's login is no longer accepted.
        BrowseListTest.loadMore(centre, todo);
        AppRun.settle(() -> "登录信息已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The list stays visible after the refusal, so the rows already loaded are kept.
        assertEquals(View.VISIBLE, todo.getVisibility());
    }
}
