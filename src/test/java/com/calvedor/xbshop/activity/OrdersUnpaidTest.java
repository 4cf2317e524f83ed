/*
 * Places a bargain order through the order input screen, then opens the unpaid-order list from the
 * main screen and checks where each kind of row leads. Row 0 is the new bargain order, whose click
 * and action button go to the bargain status and replenish screens. Row 1 is an ordinary order,
 * whose action button pays and whose click opens the detail. Started screens are read from
 * Robolectric's record of started activities, and a final load more checks that the rest of the
 * list arrives without repeats.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.XBDateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Unpaid orders: the list from Order/PayList with load more, rows to the bargain status or the detail, pay buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrdersUnpaidTest {
    @Test
    public void pagesRowsOpenBargainStatusOrDetailAndPayButtonsReplenishOrPay() {
        AppRun.start();
        // Seeds enough unpaid orders that the list needs a second page.
        AppRun.server.addOrders(AppRun.DEMO_PHONE, "1041", 0, 0, 10); // older unpaid orders: 12 in all
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        // a bargain order without tourists, placed on the order screen as the bargain screen opens it
        XBGoodDetailActivity good = AppRun.open(XBGoodDetailActivity.class, new Intent().putExtra("ID", "102"));
        // The order input extras are taken from the product's first suit, so the suits must be
        // loaded.
        AppRun.settle(() -> good.goodDetail.suits.items.size() > 0);
        XBDateData suit = good.goodDetail.suits.items.get(0);
        // Every suit field comes from the same suit, so price, stock, start day and deposit agree
        // with the Choice id.
        XBOrderInputActivity input = AppRun.open(XBOrderInputActivity.class, new Intent().putExtra("Choice", suit.suitId)
                .putExtra("ID", "102").putExtra("Price", suit.suitPrice).putExtra("Remain", suit.stock)
                .putExtra("Time", suit.startDay).putExtra("Deposit", suit.dingPrice).putExtra("CutPrice", "1000"));
        ((EditText) input.findViewById(R.id.et_name)).setText("王五");
        input.findViewById(R.id.btn_submit).performClick();
        // Waits until the input screen starts its next screen, which follows the order request's
        // answer.
        AppRun.settle(() -> shadowOf(input).peekNextStartedActivity() != null);

        main.findViewById(R.id.nopay_order_layout).performClick();
        XBNopayOrderActivity list = (XBNopayOrderActivity) AppRun.follow(main);
        // The first page holds 10 of the 12 unpaid orders.
        AppRun.settle(() -> list.orders.size() == 10);
        ListView rows = list.findViewById(R.id.order_list);
        // The bargain order just placed is the newest, so it comes first.
        View bargain = rows.getAdapter().getView(0, null, rows);
        assertEquals("砍价申请状态：等待商家同意", ((TextView) bargain.findViewById(R.id.orderState)).getText().toString());
        rows.performItemClick(bargain, 0, 0);
        // A bargain row opens its bargain status screen, not the order detail.
        Activity status = AppRun.follow(list);
        assertEquals("订金提交成功，等待商家确认", ((TextView) status.findViewById(R.id.status_title)).getText().toString());
        bargain.findViewById(R.id.actionButton).performClick();
        IntentForResult replenish = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(XBReplenishInputActivity.class.getName(), replenish.intent.getComponent().getClassName());
        // With no tourists entered, the bargain order's action asks for them on the replenish
        // screen, started for a result with request code 1.
        assertEquals(1, replenish.requestCode);

        View plain = rows.getAdapter().getView(1, null, rows);
        plain.findViewById(R.id.actionButton).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(XBPayActivity.class.getName(), pay.getComponent().getClassName());
        // The ordinary row's action starts payment with the order's price as an int and its number
        // as Order.
        assertEquals(399900, pay.getIntExtra("Price", 0));
        rows.performItemClick(plain, 1, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(XBOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens for the same order number that the pay intent carried.
        assertEquals(pay.getStringExtra("Order"), detail.getStringExtra("ID"));

        BrowseListTest.loadMore(list, rows);
        AppRun.settle(() -> list.orders.size() == 12);
        // Twelve distinct order numbers show that the second page was appended without repeating
        // any first-page row.
        assertEquals(12, list.orders.stream().map(o -> o.orderSn).distinct().count());
    }
}
