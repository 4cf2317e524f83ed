/*
 * Drives a bargain order from the paid deposit to its status screen for each merchant answer: none
 * yet, accepted, and rejected. OrderRun creates the order and opens XBCutStatusActivity, and the
 * server's merchantAnswer is applied before that. The pay helper first fills in the guests that
 * the primary action asks for, then taps the action again to reach the pay screen. The @After
 * method resets AliPay's result status after every test.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.android.app.sdk.AliPay;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A bargain order's status, opened from the unpaid orders: waiting, accepted, rejected. */
@RunWith(RobolectricTestRunner.class)
public class OrderCutStatusTest {

    /** The Alipay stand-in answers unpaid again, even after a failed test. */
    @After
    public void unpaid() {
        AliPay.setResultStatus("6001");
    }

    private static String text(Activity a, int id) {
        return DetailRun.text(a, id);
    }

    /** The price rows: 原价 or 砍后价, 订金, 砍价优惠, and what is left to pay. */
    private static String sums(Activity a) {
        // Joins four values with single spaces. An empty value shows up as two spaces in a row, as
        // in the waiting case.
        return text(a, R.id.really_price_text) + " " + text(a, R.id.deposit_text) + " " + text(a, R.id.refund_text)
            + " " + text(a, R.id.end_price_text);
    }

    /** The guests picked from the contacts (the first time the action asks for them), then the action: the pay screen. */
    private static XBPayActivity pay(XBCutStatusActivity status, int guests) {
        // The first tap opens the guest form, not the pay screen.
        status.findViewById(R.id.primary_action).performClick();
        XBReplenishInputActivity more = (XBReplenishInputActivity) AppRun.follow(status);
        for (int i = 0; i < guests; i++) {
            // Guest row i gets the contact at index i from the picker.
            XBChoiceMemberActivity picker = OrderRun.pick(more, more.itemContainer.getChildAt(i), i);
            if (i == 0) { // the order's contact has no ID card or passport yet: the picker asks for one
                XBMemberEditActivity edit = (XBMemberEditActivity) AppRun.follow(picker);
                edit.idCardInput.setValue("11010519491231002X");
                OrderMembersTest.save(picker, edit);
                OrderRun.back(more, picker);
            }
        }
        assertEquals("王五", DetailRun.text(more.itemContainer.getChildAt(0), R.id.tv_title)); // the order's contact
        // Submitting finishes the form, and its result is handed back to the status screen before
        // the second tap.
        more.findViewById(R.id.tv_submit).performClick();
        AppRun.settle(more::isFinishing);
        OrderRun.back(status, more);
        // With the guests filled in, the same primary action now opens the pay screen.
        status.findViewById(R.id.primary_action).performClick();
        return (XBPayActivity) AppRun.follow(status);
    }

    @Test
    public void waitingBargainPaysTheFullPriceOrIsCancelled() {
        // One guest with the deposit paid and no merchant answer yet.
        OrderRun.depositPaid(1);
        XBCutStatusActivity status = OrderRun.cutStatus();
        assertEquals("订金提交成功，等待商家确认", text(status, R.id.status_title));
        // The empty third field is the missing bargain discount: 1299 - 50 = 1249.
        assertEquals("1299 -50  1249", sums(status)); // 原价 less the deposit
        assertEquals("1249", text(status, R.id.amount_text));
        // The tertiary action calls the service number directly.
        status.findViewById(R.id.tertiary_action).performClick();
        assertEquals("tel:02755501234", shadowOf(status).getNextStartedActivity().getDataString());

        XBPayActivity pay = pay(status, 1); // 正价购买
        assertEquals("1249", text(pay, R.id.tv_amount));
        pay.findViewById(R.id.btn_pay).performClick(); // the server takes it; the Alipay stand-in answers unpaid
        AppRun.settle(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        // Cancelling through the secondary action and its confirmation sets orderType to 1 and
        // hides the payment rows.
        status.findViewById(R.id.secondary_action).performClick();
        OrderRun.confirm();
        AppRun.settle(() -> status.orderType == 1);
        assertEquals("订单取消", text(status, R.id.center_label));
        assertEquals(View.GONE, status.findViewById(R.id.payment_layout).getVisibility());
        // Back hands RESULT_OK to the screen that opened the status.
        status.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
    }

    @Test
    public void acceptedBargainGetsItsTouristsThenTheBalancePaid() {
        String sn = OrderRun.depositPaid(2);
        // merchantAnswer returns true once the answer for the order's serial number has been
        // recorded.
        assertTrue(AppRun.server.merchantAnswer(sn, true));
        XBCutStatusActivity status = OrderRun.cutStatus();
        assertEquals("砍价申请成功！", text(status, R.id.status_title));
        assertEquals("2200 -50 -50 2100", sums(status)); // 砍后价 of both guests; the deposit counts double

        XBPayActivity pay = pay(status, 2); // 支付尾款
        // 2200 less 50 and 50 leaves the 2100 asked for on the pay screen and shown after payment.
        assertEquals("2100", text(pay, R.id.tv_amount));
        XBPaySuccessActivity ok = OrderRun.paid(pay);
        assertEquals("2100", text(ok, R.id.tv_price));
    }

    @Test
    public void rejectedBargainOpensItsOrder() {
        String sn = OrderRun.depositPaid(1);
        // After a rejection, the payment rows are hidden. The detail row opens the order by its
        // serial number and finishes the status screen.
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
