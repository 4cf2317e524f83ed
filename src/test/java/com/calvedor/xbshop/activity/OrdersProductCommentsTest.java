/*
 * Walks from the main screen through the unpaid order, its detail and its product page to the
 * product's comment list, waiting with AppRun.settle on each screen's loaded field before the next
 * click. On the comment list it checks the header figures, expands a long comment, pages older
 * comments by scrolling to the end and opens a thumbnail. It then pulls down from the top to fetch
 * newer comments. A second product with no comments is opened directly to check the empty state.
 * Helpers from BrowseListTest and BrowseHomeTest feed frames and touch events to the views.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product comments (Comment/List, paged both ways), reached from an order's product page. */
@RunWith(RobolectricTestRunner.class)
public class OrdersProductCommentsTest {
    /**
     * Reads a TextView's text by id; if the id is missing, findViewById gives null and this throws
     * a NullPointerException.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void headerRowsPagingExpandableTextThumbnailsAndNoRequestWithoutScore() {
        AppRun.start();
        String trip = "第一天：抵达三亚。\n第二天：蜈支洲岛。\n第三天：南山寺。\n第四天：亚龙湾。\n第五天：返程。";
        AppRun.server.addComments("101", "游客", trip, 10); // newer than the three seeded ones
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.nopay_order_layout).performClick();
        XBNopayOrderActivity orders = (XBNopayOrderActivity) AppRun.follow(main);
        // The demo user has exactly one unpaid order, which the row 0 click below opens.
        AppRun.settle(() -> orders.orders.size() == 1);
        ((ListView) orders.findViewById(R.id.order_list)).performItemClick(null, 0, 0);
        XBOrderDetailActivity detail = (XBOrderDetailActivity) AppRun.follow(orders);
        // Waits for the detail reply; the product link is clicked only after the order's line id
        // has been filled.
        AppRun.settle(() -> !detail.order.lid.isEmpty());
        detail.findViewById(R.id.contract_layout).performClick();
        XBGoodDetailActivity good = (XBGoodDetailActivity) AppRun.follow(detail);
        AppRun.settle(() -> good.goodDetail.commentNum > 0);
        good.findViewById(R.id.service_layout).performClick();
        XBCommentListActivity comments = (XBCommentListActivity) AppRun.follow(good);
        // The first page holds the 10 newest comments, all of them added above.
        AppRun.settle(() -> comments.comments.size() == 10);

        assertEquals("此产品的用户满意度为83%", text(comments.getWindow().getDecorView(), R.id.satisfactionText));
        // 13 counts the 3 seeded and the 10 added comments.
        assertEquals("已有128人购买，13人点评", text(comments.getWindow().getDecorView(), R.id.buyersText));
        ListView rows = comments.commentListView;
        // a long comment shows its first 3 lines until its toggle opens it
        View row = rows.getChildAt(1); // row 0 is the pull header
        TextView content = row.findViewById(R.id.expandable_text);
        ImageButton toggle = row.findViewById(R.id.expand_toggle); // "+" while collapsed
        // The newest comment is the tenth one added; its five-line text is held to 3 lines and its
        // toggle shows. The three values are joined into one string so a single assertion reports
        // all of them.
        assertEquals("游客10 3 " + View.VISIBLE, text(row, R.id.xbdetailitem_title) + " " + content.getMaxLines() + " "
                + toggle.getVisibility());
        assertEquals(R.drawable.icon_expand, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // Measured before the toggle so the growth can be compared.
        int collapsed = content.getHeight();
        toggle.performClick();
        // Twenty frames let the expand animation finish before heights are read.
        BrowseHomeTest.frames(comments, 20);
        // getLineTop(4) is the top of the fifth line and getLineTop(5) its bottom: collapsed, the
        // text ended above line five; expanded, all five lines fit.
        assertTrue(collapsed < content.getLayout().getLineTop(4) && content.getHeight() >= content.getLayout().getLineTop(5));

        BrowseListTest.loadMore(comments, rows); // older ones from the last id shown
        // The 10 shown plus 3 older seeded comments make 13.
        AppRun.settle(() -> comments.comments.size() == 13);
        // Adapter position 11 is comments index 10 because the pull header sits at position 0, so
        // it is the first of the three older comments, the same one read at index 10 below.
        View older = rows.getAdapter().getView(11, null, rows);
        assertEquals("小鱼", text(older, R.id.xbdetailitem_title));
        assertEquals("海水很蓝，就是自由活动时间有点少。", text(older, R.id.expandable_text));
        // The first thumbnail opens the image screen with that comment's first picture path.
        older.findViewById(R.id.xbdetailitem_tag1).performClick();
        Intent image = shadowOf(comments).getNextStartedActivity();
        assertEquals(XBImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(comments.comments.get(10).pictures.get(0), image.getStringExtra("ImagePath"));

        // newer ones from the first id shown, pulled down at the top
        AppRun.server.addComments("101", "新客", "刚回来，很满意。", 2);
        // Back at the top, a downward drag reaches the pull header; the two frames let the scroll
        // take effect first.
        rows.setSelection(0);
        BrowseHomeTest.frames(comments, 2);
        BrowseHomeTest.touch(rows, MotionEvent.ACTION_DOWN, 50, 100, 0);
        // Ten move events from y 130 to 400 in steps of 30, each stamped with its y as the event
        // time, drag 300 pixels down in all.
        for (int y = 130; y <= 400; y += 30) BrowseHomeTest.touch(rows, MotionEvent.ACTION_MOVE, 50, y, y);
        BrowseHomeTest.touch(rows, MotionEvent.ACTION_UP, 50, 400, 400);
        BrowseHomeTest.frames(comments, 15);
        // The 13 shown plus the 2 new ones make 15.
        AppRun.settle(() -> comments.comments.size() == 15);
        // Newer comments go in front, newest first, ahead of the old head of the list.
        assertEquals("新客2 新客1 游客10", comments.comments.get(0).nickname + " " + comments.comments.get(1).nickname + " "
                + comments.comments.get(2).nickname);

        // a product nobody has commented on (score 0) shows the empty state
        XBGoodDetailActivity quiet = AppRun.open(XBGoodDetailActivity.class, new Intent().putExtra("ID", "104"));
        // Waits for product 104's own data, not the earlier product's.
        AppRun.settle(() -> quiet.goodDetail.lid.equals("104"));
        quiet.findViewById(R.id.service_layout).performClick();
        Activity none = AppRun.follow(quiet);
        // Child 2 of the view switcher is the empty-state view.
        View empty = ((android.view.ViewGroup) none.findViewById(R.id.viewSwitcher)).getChildAt(2);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
