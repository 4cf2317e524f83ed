/*
 * Tests the order detail opened from the unpaid order list: its status, price, receiver and masked
 * ID, and its links to phone, help page, contract and payment. It then cancels the order and
 * deletes it, confirming a dialog each time. open() and confirmAndLeave() share the list and its
 * for-result request through fields, so the list reloads from the result each time the detail
 * closes.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Order detail from Order/PayView: what it shows, its links, cancel and delete with confirmation. */
@RunWith(RobolectricTestRunner.class)
public class OrdersDetailTest {
    XBNopayOrderActivity list;
    IntentForResult opened;

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    XBOrderDetailActivity open() {
        ((ListView) list.findViewById(R.id.order_list)).performItemClick(null, 0, 0);
        // Peeked so the request stays queued and its intent can be matched when the result is
        // delivered.
        opened = shadowOf(list).peekNextStartedActivityForResult();
        XBOrderDetailActivity d = (XBOrderDetailActivity) AppRun.follow(list);
        // The detail loads its order after opening; an empty line name means the server has not
        // answered yet.
        AppRun.settle(() -> !d.order.lineName.isEmpty());
        return d;
    }

    /** Confirms the order's cancel-or-delete button and hands the result back to the list. */
    void confirmAndLeave(XBOrderDetailActivity d) {
        d.findViewById(R.id.cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_button).performClick();
        // orderChanged is the sign that the server accepted the cancel or the delete.
        AppRun.settle(() -> d.orderChanged);
        // Only a detail still open is closed with back, and that is what sets its result; a delete
        // leaves it already finishing.
        if (!d.isFinishing()) d.findViewById(R.id.back_btn).performClick();
        // The list reloads only on RESULT_OK, so both paths must end with it.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        shadowOf(list).receiveResult(opened.intent, shadowOf(d).getResultCode(), null);
        AppRun.settle();
    }

    @Test
    public void showsTheOrderLinksOutAndCancelsThenDeletes() {
        AppRun.start();
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.nopay_order_layout).performClick();
        list = (XBNopayOrderActivity) AppRun.follow(main);
        // Waits for the list to load the demo account's single unpaid order.
        AppRun.settle(() -> list.orders.size() == 1);
        XBOrderDetailActivity d = open();
        assertEquals("待付款", text(d, R.id.status_text));
        assertEquals("3999", text(d, R.id.price_text));
        assertEquals("张三", text(d, R.id.receiver_name_text));
        assertEquals("身份证：110****1234", text(d, R.id.identityInfo));

        d.findViewById(R.id.logistics_layout).performClick();
        // Each getNextStartedActivity removes the intent it returns, so every link is read from
        // its own start.
        assertEquals("tel:020-88880001", shadowOf(d).getNextStartedActivity().getDataString());
        d.findViewById(R.id.shop_layout).performClick();
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("Url").endsWith("mobile/help/show/69"));
        d.findViewById(R.id.contract_layout).performClick();
        assertEquals("101", shadowOf(d).getNextStartedActivity().getStringExtra("ID"));
        d.findViewById(R.id.action_layout).performClick();
        assertEquals(XBPayActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        confirmAndLeave(d);
        // The list's copy of the order shows status 1 after the cancel.
        assertEquals(1, list.orders.get(0).status);
        d = open();
        assertEquals("已取消", text(d, R.id.status_text));
        // A cancelled order's button reads delete, so the second confirmAndLeave deletes the order
        // and empties the list.
        assertEquals("删除订单", text(d, R.id.cancel_order));
        confirmAndLeave(d);
        assertTrue(d.isFinishing());
        assertEquals(0, list.orders.size());
    }
}
