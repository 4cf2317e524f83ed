/*
 * Shared steps for the ordering tests, built on AppRun's start, follow and settle. input() and
 * depositInput() reach an order form, pay() and paid() carry it through confirmation and payment,
 * pick() drives the member picker, and back() hands a finished screen's result back. AppRun.follow
 * takes the next started intent, so the helpers must be called in the order the app starts its
 * screens.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.android.app.sdk.AliPay;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.robolectric.shadows.ShadowDialog;

/** Test support for the ordering jobs: the order form a purchase opens, picks in the member picker, payments. */
final class OrderRun {
    private OrderRun() {
    }

    /** Logged in, the detail of line name, its suit option tapped and bought: the order form. */
    static XBOrderInputActivity input(String name, int option) {
        return buy(DetailRun.open(name, true), option);
    }

    static XBOrderInputActivity buy(XBGoodDetailActivity detail, int option) {
        ((ViewGroup) detail.findViewById(R.id.option_container)).getChildAt(option).performClick();
        detail.findViewById(R.id.share_button).performClick();
        return (XBOrderInputActivity) AppRun.follow(detail);
    }

    /** Logged in, a bargain of 1100 yuan on the bargain suit of line 102 (deposit 50): its order form. */
    static XBOrderInputActivity depositInput() {
        XBGoodDetailActivity detail = DetailRun.open("桂林山水3日游", true);
        detail.findViewById(R.id.contact_layout).performClick();
        // contact_layout opens the bargain screen, and 1100 is the offer typed into it.
        Activity cut = AppRun.follow(detail);
        ((EditText) cut.findViewById(R.id.price_input)).setText("1100");
        cut.findViewById(R.id.cut_submit_button).performClick();
        XBOrderInputActivity in = (XBOrderInputActivity) AppRun.follow(cut);
        in.etName.setText("王五");
        return in;
    }

    /** A bargain order for guests whose deposit is paid: its number. */
    static String depositPaid(int guests) {
        XBOrderInputActivity in = depositInput();
        // Each tap adds one guest beyond the first, so guests = 3 taps twice.
        for (int i = 1; i < guests; i++) {
            in.findViewById(R.id.btn_add).performClick();
        }
        XBPayActivity pay = pay(in);
        // The order price scales with the guest count, so 2 guests expects ￥2598.
        assertEquals("￥" + 1299 * guests, DetailRun.text(paid(pay), R.id.tv_order_price));
        return pay.orderId;
    }

    /** Taps view on from and row position in the member picker it opens; a chosen row is handed back. */
    static XBChoiceMemberActivity pick(Activity from, View view, int position) {
        view.performClick();
        XBChoiceMemberActivity picker = (XBChoiceMemberActivity) AppRun.follow(from);
        ListView rows = picker.findViewById(R.id.defaultListView);
        // The picker's rows load asynchronously, so this waits until the row at position exists
        // before tapping it.
        AppRun.settle(() -> rows.getCount() > position);
        shadowOf(rows).performItemClick(position);
        // Only a row that passes the picker's checks finishes it, and only then is its result
        // delivered. A refused row leaves the picker open for the caller to inspect.
        if (picker.isFinishing()) {
            back(from, picker);
        }
        return picker;
    }

    /** The confirm button of the dialog shown last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_button).performClick();
        // Settling lets whatever the confirm button started finish before the caller asserts.
        AppRun.settle();
    }

    /** The screen from starts once the server has answered. */
    static Activity next(Activity from) {
        // Peeking leaves the intent queued, so follow() can still take it.
        AppRun.settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppRun.follow(from);
    }

    /** Submits the order form and confirms the order: the pay screen. */
    static XBPayActivity pay(XBOrderInputActivity in) {
        in.btnSubmit.performClick();
        Activity confirm = next(in);
        confirm.findViewById(R.id.commit_order_btn).performClick();
        return (XBPayActivity) next(confirm);
    }

    /** Pays with the Alipay stand-in answering paid, and the gateway's notice reaching the server: the success screen. */
    static XBPaySuccessActivity paid(XBPayActivity pay) {
        AliPay.setResultStatus("9000");
        pay.findViewById(R.id.btn_pay).performClick();
        AppRun.settle(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Restored right away, so later payments in the same test answer unpaid again.
        AliPay.setResultStatus("6001");
        assertTrue(AppRun.server.markPaid(pay.orderId));
        return (XBPaySuccessActivity) AppRun.follow(pay);
    }

    /** The unpaid orders from the main screen, the newest tapped: its bargain status. */
    static XBCutStatusActivity cutStatus() {
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.nopay_order_layout).performClick();
        Activity list = AppRun.follow(main);
        // Row 0 is taken as the newest order.
        shadowOf((ListView) list.findViewById(R.id.order_list)).performItemClick(0);
        return (XBCutStatusActivity) AppRun.follow(list);
    }

    /** The result the finished screen set, handed back to the screen that started it. */
    static void back(Activity to, Activity finished) {
        // The finished screen's own intent is passed as the request, and Robolectric finds the
        // matching request code by that intent among the starts made for a result.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        AppRun.settle();
    }
}
