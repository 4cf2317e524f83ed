package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product comments (Comment/List), reached from an order's product page. */
@RunWith(RobolectricTestRunner.class)
public class OrdersProductCommentsTest {
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void headerRowsAndThumbnailsAndNoRequestWithoutScore() {
        AppRun.start();
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.nopay_order_layout).performClick();
        XBNopayOrderActivity orders = (XBNopayOrderActivity) AppRun.follow(main);
        AppRun.settle(() -> orders.orders.size() == 1);
        ((ListView) orders.findViewById(R.id.order_list)).performItemClick(null, 0, 0);
        XBOrderDetailActivity detail = (XBOrderDetailActivity) AppRun.follow(orders);
        AppRun.settle(() -> !detail.order.lid.isEmpty());
        detail.findViewById(R.id.contract_layout).performClick();
        XBGoodDetailActivity good = (XBGoodDetailActivity) AppRun.follow(detail);
        AppRun.settle(() -> good.goodDetail.commentNum > 0);
        good.findViewById(R.id.service_layout).performClick();
        XBCommentListActivity comments = (XBCommentListActivity) AppRun.follow(good);
        AppRun.settle(() -> comments.comments.size() > 0);

        assertEquals("此产品的用户满意度为93%", text(comments.getWindow().getDecorView(), R.id.satisfactionText));
        assertEquals("已有128人购买，3人点评", text(comments.getWindow().getDecorView(), R.id.buyersText));
        ListView rows = comments.commentListView;
        View newest = rows.getAdapter().getView(1, null, rows); // row 0 is the pull header
        assertEquals("小鱼", text(newest, R.id.xbdetailitem_title));
        assertEquals("海水很蓝，就是自由活动时间有点少。", text(newest, R.id.expandable_text));
        newest.findViewById(R.id.xbdetailitem_tag1).performClick();
        Intent image = shadowOf(comments).getNextStartedActivity();
        assertEquals(XBImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(comments.comments.get(0).values.get(0), image.getStringExtra("ImagePath"));

        // a product nobody has commented on (score 0) shows the empty state
        XBGoodDetailActivity quiet = AppRun.open(XBGoodDetailActivity.class, new Intent().putExtra("ID", "104"));
        AppRun.settle(() -> quiet.goodDetail.lid.equals("104"));
        quiet.findViewById(R.id.service_layout).performClick();
        Activity none = AppRun.follow(quiet);
        View empty = ((android.view.ViewGroup) none.findViewById(R.id.viewSwitcher)).getChildAt(2);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
