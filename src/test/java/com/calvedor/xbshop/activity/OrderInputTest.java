/*
 * Tests the order form opened from a line's suit: the guest count and rows, the contact person and
 * the required-name check, the hand-over to the confirm screen, and the bargain variant that asks
 * only for a deposit. Guests and contacts come from the contact picker through OrderRun.pick,
 * whose last argument chooses the contact's index.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order form: guests, the contact person, checks, submit; the bargain order's deposit form. */
@RunWith(RobolectricTestRunner.class)
public class OrderInputTest {

    private static String text(android.app.Activity a, int id) {
        return DetailRun.text(a, id);
    }

    @Test
    public void guestsAndContactPersonGoToTheConfirmScreen() {
        XBOrderInputActivity in = OrderRun.input("桂林山水3日游", 1); // 精品小团: ￥1499, 8 left
        // The count starts at 1, so minus is disabled.
        assertFalse(in.findViewById(R.id.btn_minus).isEnabled());
        in.findViewById(R.id.btn_add).performClick();
        // Add raises the count to 2, and the picked contact adds a row, giving 3 guests: 3 × 1499
        // = 4497.
        OrderRun.pick(in, in.findViewById(R.id.tv_contacts), 1); // a third guest: 李四
        assertEquals("3", text(in, R.id.tv_count));
        assertEquals("4497", text(in, R.id.tv_total));
        ViewGroup rows = in.guestContainer;
        assertEquals("李四", DetailRun.text(rows.getChildAt(1), R.id.tv_title));

        // Each removal, by the delete icon or a long press, asks for confirmation and lowers the
        // count by one. Removing both rows ends at a count of 1 and a total of 1499.
        rows.getChildAt(1).findViewById(R.id.img_delete).performClick();
        OrderRun.confirm();
        rows.getChildAt(0).performLongClick();
        OrderRun.confirm();
        assertEquals(0, rows.getChildCount());
        assertEquals("1", text(in, R.id.tv_count));
        assertEquals("1499", text(in, R.id.tv_total));

        OrderRun.pick(in, in.findViewById(R.id.layout_contacts), 0); // the first guest: 张三
        assertEquals("张三", text(in, R.id.tv_title));
        // Picking from tv_coupon sets the contact person and fills in that contact's phone.
        OrderRun.pick(in, in.findViewById(R.id.tv_coupon), 1); // the contact person: 李四
        assertEquals("13900000002", text(in, R.id.et_phone));
        // With the name emptied, submit is blocked: a toast appears and the name hint turns red.
        in.etName.setText("");
        in.btnSubmit.performClick();
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, in.etName.getCurrentHintTextColor());

        in.etName.setText("李四");
        in.btnSubmit.performClick();
        // The confirm screen carries the total, the contact person and one guest row.
        XBOrderConfirmActivity confirm = (XBOrderConfirmActivity) OrderRun.next(in);
        assertEquals("1499", text(confirm, R.id.price_text));
        assertEquals("李四", text(confirm, R.id.receiver_name_text));
        assertEquals(1, ((ViewGroup) confirm.findViewById(R.id.member_container)).getChildCount());
        // the next order form starts with the contact person of this one
        XBOrderInputActivity again = AppRun.open(XBOrderInputActivity.class, in.getIntent());
        assertEquals("李四", again.etName.getText().toString());
        assertEquals("13900000002", again.etPhone.getValue());
    }

    @Test
    public void bargainOrderAsksOnlyTheDeposit() {
        // The deposit form hides the price row, relabels the submit button, and totals only the
        // deposit of 50.
        XBOrderInputActivity in = OrderRun.depositInput();
        assertEquals(View.GONE, in.findViewById(R.id.layout_price).getVisibility());
        assertEquals("砍价订单确认", in.btnSubmit.getText().toString());
        assertEquals("订金", text(in, R.id.tv_deposit_label));
        assertEquals("50", text(in, R.id.tv_total));
        assertTrue(text(in, R.id.tv_notice).startsWith("大人，您的砍价为1100元"));
        View add = in.findViewById(R.id.btn_add);
        // Add stays enabled until the count reaches the suit's remaining stock. It then disables
        // and shows the limit toast.
        while (add.isEnabled()) {
            add.performClick();
        }
        assertEquals("10", text(in, R.id.tv_count)); // the 10 left of the suit
        assertEquals("已到达可购买上限", ShadowToast.getTextOfLatestToast());

        XBPayActivity pay = OrderRun.pay(in); // no tourists needed yet
        assertEquals("50", text(pay, R.id.tv_amount));
        // isDeposit marks the pay screen as paying the deposit only, here 50.
        assertTrue(pay.isDeposit);
    }
}
