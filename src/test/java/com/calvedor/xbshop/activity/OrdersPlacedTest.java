/*
 * Drives the placed-orders screen end to end against the test server. The demo account gets extra
 * confirmed orders, the screen is opened from the main screen, and its view pager is searched for
 * the list page whose first row is a given line. The waiting page's first row is checked and
 * opened, and the confirmed page's row buttons are pressed with the started intents inspected. A
 * merchant confirmation followed by a delivered comment result then forces a reload, which is
 * checked before paging on. Each step waits on AppRun.settle so that server replies reach the
 * views first.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.control.XBOrderListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Placed orders: three pages from Order/PayList by sell status, paged; rows open the detail; confirmed ones take a comment. */
@RunWith(RobolectricTestRunner.class)
public class OrdersPlacedTest {
    /** The page list whose first row is the line's order. */
    static ListView list(View v, String line) {
        // Walks the view tree depth first and returns the first XBOrderListView whose row 0 title
        // ends with the line's name, or null if none matches. The count must be above 1 because
        // the test treats one row of each list as extra and subtracts 1 from every count.
        if (v instanceof XBOrderListView) {
            ListView l = (ListView) v;
            if (l.getCount() > 1 && text(l.getAdapter().getView(0, null, l), R.id.title).endsWith(line)) return l;
        } else if (v instanceof ViewGroup) {
            // Children are searched in order, so if two pages match, the earlier child wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i), line);
                if (l != null) return l;
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesBySellStatusOpenDetailAndConfirmedOrdersTakeComments() {
        AppRun.start();
        AppRun.server.addOrders(AppRun.DEMO_PHONE, "1041", 2, 1, 10); // older confirmed orders: 12 in all
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.already_order_layout).performClick();
        XBAlreadyOrderActivity placed = (XBAlreadyOrderActivity) AppRun.follow(main);
        // settle lets the pages' list requests answer before the search; without it the lists
        // could still be empty and list() would give null.
        placed.findViewById(R.id.thirdTabButton).performClick();
        AppRun.settle();
        ListView waiting = list(placed.viewPager, "长江三峡游轮5日");
        // The cruise is still waiting on the merchant, so its row shows the merchant-pending
        // status.
        assertEquals("商家待确认", text(waiting.getAdapter().getView(0, null, waiting), R.id.statusText));
        waiting.performItemClick(null, 0, 0);
        Intent detail = shadowOf(placed).getNextStartedActivity();
        // A row click passes the page's Type, 2 here, to the detail screen; its ID extra is reused
        // below to confirm this very order.
        assertEquals(2, detail.getIntExtra("Type", -1));

        ListView confirmed = list(placed.viewPager, "厦门鼓浪屿4日游");
        // One page of 10 orders: the 12 seeded confirmed ones are not all loaded until paging.
        assertEquals(10, confirmed.getCount() - 1);
        View row = confirmed.getAdapter().getView(0, null, confirmed);
        row.findViewById(R.id.actionButton).performClick();
        // On a confirmed row the action button dials the merchant through a tel: URI.
        assertEquals("tel:0592-8888003", shadowOf(placed).getNextStartedActivity().getDataString());
        row.findViewById(R.id.cancelButton).performClick();
        // The comment screen is started for a result; the result handed back below is matched to
        // this start by its intent.
        IntentForResult comment = shadowOf(placed).getNextStartedActivityForResult();
        assertEquals(XBAddCommentActivity.class.getName(), comment.intent.getComponent().getClassName());
        assertEquals("广州", comment.intent.getStringExtra("StartCity"));
        assertEquals(0, comment.requestCode);

        // the merchant confirms the cruise; a sent comment reloads every page from its first page
        AppRun.server.merchantAnswer(detail.getStringExtra("ID"), true);
        // Handing the comment intent back with RESULT_OK is what triggers the reload; the
        // merchant's answer just before it makes the cruise appear as confirmed in that reload.
        shadowOf(placed).receiveResult(comment.intent, Activity.RESULT_OK, null);
        AppRun.settle();
        ListView now = list(placed.viewPager, "长江三峡游轮5日");
        // The cruise now heads the confirmed page, so the search by its name finds that page, and
        // its action button offers to contact the merchant.
        assertEquals("联系商家", text(now.getAdapter().getView(0, null, now), R.id.actionButton));
        // The reload starts again from the first page: 10 rows, not 10 plus whatever was paged
        // before.
        assertEquals(10, now.getCount() - 1);
        BrowseListTest.loadMore(placed, now);
        // The 12 older confirmed orders plus the cruise make 13; the second page adds the last 3.
        AppRun.settle(() -> now.getCount() - 1 == 13);
    }
}
