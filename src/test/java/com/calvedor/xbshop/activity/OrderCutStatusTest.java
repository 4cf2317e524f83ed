package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bargain order's status, opened from the unpaid orders: waiting, accepted, rejected. */
@RunWith(RobolectricTestRunner.class)
public class OrderCutStatusTest {

    private static String text(Activity a, int id) {
        return DetailRun.text(a, id);
    }

    @Test
    public void waitingBargainCanBeCancelled() {
        OrderRun.depositPaid();
        XBCutStatusActivity status = OrderRun.cutStatus();
        assertEquals("订金提交成功，等待商家确认", text(status, R.id.status_title));
        assertEquals("1050", text(status, R.id.amount_text));
        status.findViewById(R.id.tertiary_action).performClick();
        assertEquals("tel:02755501234", shadowOf(status).getNextStartedActivity().getDataString());

        status.findViewById(R.id.secondary_action).performClick();
        OrderRun.confirm();
        AppRun.settle(() -> status.orderType == 1);
        assertEquals("订单取消", text(status, R.id.center_label));
        assertEquals(View.GONE, status.findViewById(R.id.payment_layout).getVisibility());
        status.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
    }

    @Test
    public void acceptedBargainGetsItsTouristsThenTheBalancePaid() {
        String sn = OrderRun.depositPaid();
        assertTrue(AppRun.server.merchantAnswer(sn, true));
        XBCutStatusActivity status = OrderRun.cutStatus();
        assertEquals("砍价申请成功！", text(status, R.id.status_title));
        status.findViewById(R.id.primary_action).performClick(); // no tourists yet
        XBReplenishInputActivity more = (XBReplenishInputActivity) AppRun.follow(status);
        OrderRun.pick(more, more.itemContainer.getChildAt(0), 0);
        assertEquals("王五", DetailRun.text(more.itemContainer.getChildAt(0), R.id.tv_title)); // the order's contact
        more.findViewById(R.id.tv_submit).performClick();
        AppRun.settle(more::isFinishing);
        OrderRun.back(status, more);

        status.findViewById(R.id.primary_action).performClick(); // now the balance
        XBPayActivity pay = (XBPayActivity) AppRun.follow(status);
        assertEquals("1050", text(pay, R.id.tv_amount));
        XBPaySuccessActivity ok = OrderRun.paid(pay);
        assertEquals("1050", text(ok, R.id.tv_price));
    }

    @Test
    public void rejectedBargainOpensItsOrder() {
        String sn = OrderRun.depositPaid();
        assertTrue(AppRun.server.merchantAnswer(sn, false));
        XBCutStatusActivity status = OrderRun.cutStatus();
        assertEquals("砍价申请失败", text(status, R.id.status_title));
        assertEquals(View.GONE, status.findViewById(R.id.payment_layout).getVisibility());
        status.findViewById(R.id.detail_layout).performClick();
        Intent detail = shadowOf(status).getNextStartedActivity();
        assertEquals(sn, detail.getStringExtra("ID"));
        assertTrue(status.isFinishing());
    }
}
