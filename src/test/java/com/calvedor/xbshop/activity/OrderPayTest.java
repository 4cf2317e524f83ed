/*
 * Covers the steps after the order form: the confirm screen's terms checkbox and link, the pay
 * screen with Alipay and UnionPay, the pay success screen, the deposit order's leave dialog, and a
 * recreated pay screen. confirm() builds a fresh order up to the confirm screen for each test.
 * started() and row() read what the screens did. unpaid() resets the two payment classes after
 * every test, because their results are set through static calls and would otherwise carry into
 * the next test.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.session.UserSession;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order confirm screen, the pay screen with the Alipay and UnionPay stand-ins, and the pay success screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /** The payment stand-ins answer unpaid again, even after a failed test. */
    @After
    public void unpaid() {
        AliPay.setResultStatus("6001");
        UPPayAssistEx.setPayResult("cancel");
    }

    /** Line 102's 精品小团 (￥1499) for 张三: its confirm screen. */
    private static XBOrderConfirmActivity confirm() {
        // Takes option 1 and contact row 0 from the picker, then types the name, so the typed name
        // replaces whatever the pick filled in.
        XBOrderInputActivity in = OrderRun.input("桂林山水3日游", 1);
        OrderRun.pick(in, in.findViewById(R.id.layout_contacts), 0);
        in.etName.setText("张三");
        in.btnSubmit.performClick();
        // Submitting waits on the server, so next() polls until the confirm screen has been
        // started.
        return (XBOrderConfirmActivity) OrderRun.next(in);
    }

    /** The next screen started: its class name, with the extra "Type" when it has one. */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees a later start.
        // Without a Type extra only the class name comes back, e.g. ".activity.XBMainActivity";
        // with Type 3 the result is ".activity.XBOrderDetailActivity 3".
        return next.getComponent().getShortClassName() + (next.hasExtra("Type") ? " " + next.getIntExtra("Type", -1) : "");
    }

    /** The row whose label is text. */
    private static View row(View v, String text) {
        // Depth-first search of the view tree. A TextView whose text equals the label returns its
        // parent, the tappable row; contentEquals compares the characters of any CharSequence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (View) v.getParent();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null means no TextView in this subtree matched, which lets the caller's loop go on to
        // the next child.
        return null;
    }

    @Test
    public void confirmNeedsTheTermsAndOpensThePayScreen() {
        XBOrderConfirmActivity confirm = confirm();
        int unpaid = UserSession.getInstance().getNoPayCount();
        // Unchecking the terms disables submit, and checking them again enables it.
        confirm.agreementCheck.performClick();
        assertFalse(confirm.submitButton.isEnabled());
        confirm.agreementCheck.performClick();
        assertTrue(confirm.submitButton.isEnabled());
        confirm.findViewById(R.id.agreement_text).performClick();
        Intent terms = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ApiRequests.getBaseUrl() + "mobile/help/show/69", terms.getStringExtra("Url"));

        confirm.submitButton.performClick();
        XBPayActivity pay = (XBPayActivity) OrderRun.next(confirm);
        assertEquals("1499", DetailRun.text(pay, R.id.tv_amount));
        // Submitting creates the order, so the unpaid count grows by one before anything is paid.
        assertEquals(unpaid + 1, UserSession.getInstance().getNoPayCount());
    }

    @Test
    public void payIsUnpaidUntilTheStandInSaysPaid() {
        XBOrderConfirmActivity confirm = confirm();
        confirm.submitButton.performClick();
        XBPayActivity pay = (XBPayActivity) OrderRun.next(confirm);
        int unpaid = UserSession.getInstance().getNoPayCount();
        // With AliPay's status at 6001, the pay screen only toasts and starts no screen.
        pay.findViewById(R.id.btn_pay).performClick(); // the Alipay row is chosen first
        AppRun.settle(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).peekNextStartedActivity());

        row(pay.getWindow().getDecorView(), "银联支付").performClick();
        UPPayAssistEx.setPayResult("success");
        pay.findViewById(R.id.btn_pay).performClick();
        // The first screen started is the UnionPay plug-in; the success screen starts only after
        // its answer, which the settle waits for.
        OrderRun.next(pay); // the UnionPay plug-in
        AppRun.settle(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Marking the order paid on the server must succeed before the success screen reads the
        // order.
        assertTrue(AppRun.server.markPaid(pay.orderId));
        XBPaySuccessActivity ok = (XBPaySuccessActivity) AppRun.follow(pay);
        // Paying removes this order from the count taken just after the order was created.
        assertEquals(unpaid - 1, UserSession.getInstance().getNoPayCount());
        assertEquals("1499", DetailRun.text(ok, R.id.tv_price));
        ok.btnViewOrder.performClick();
        assertEquals(".activity.XBOrderDetailActivity 3", started(ok));
        ok.btnGoHome.performClick();
        assertEquals(".activity.XBMainActivity", started(ok));
        // Back from the pay screen opens the order detail with Type 0, unlike the Type 3 used from
        // the success screen.
        pay.onBackPressed();
        assertEquals(".activity.XBOrderDetailActivity 0", started(pay));
    }

    @Test
    public void depositOrderAsksBeforeLeaving() {
        // A bargain order asks before leaving: the left button keeps the pay screen open, and the
        // right one starts the main screen.
        XBPayActivity pay = OrderRun.pay(OrderRun.depositInput());
        pay.onBackPressed();
        OrderRun.confirm(); // 继续支付
        assertNull(shadowOf(pay).peekNextStartedActivity());
        pay.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick(); // 放弃
        assertEquals(".activity.XBMainActivity", started(pay));

        // The same pay screen can still be paid after the leave intent was queued; the success
        // screen then shows the order price and the deposit separately.
        XBPaySuccessActivity ok = OrderRun.paid(pay);
        assertEquals("订金支付成功", DetailRun.text(ok, R.id.tv_status));
        assertEquals("￥1299", DetailRun.text(ok, R.id.tv_order_price));
        assertEquals("￥50", DetailRun.text(ok, R.id.tv_deposit));
        ok.findViewById(R.id.btn_refund).performClick();
        assertEquals(".activity.XBOrderDetailActivity 3", started(ok));
        ok.findViewById(R.id.btn_home).performClick();
        assertEquals(".activity.XBMainActivity", started(ok));
    }

    @Test
    public void restoredPayScreenOpensTheOrderOnlyOnce() {
        AppRun.start();
        ActivityController<XBPayActivity> screen =
            AppRun.controller(XBPayActivity.class, new Intent().putExtra("Price", 100).putExtra("Order", "XB1"));
        // Recreates the activity, then gains, loses and regains focus. Only the first gain opens
        // the order detail, so opening happens once even across the recreation.
        screen.recreate();
        screen.windowFocusChanged(true);
        assertEquals(".activity.XBOrderDetailActivity 0", started(screen.get()));
        screen.windowFocusChanged(false);
        screen.windowFocusChanged(true);
        assertNull(shadowOf(screen.get()).peekNextStartedActivity());
    }
}
