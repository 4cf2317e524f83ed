package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.DalbeTo.holder.IntHolder;
import com.DalbeTo.state.FavoriteState;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.bean.XBCellHolder;
import com.calvedor.xbshop.bean.XBDateData;
import com.calvedor.xbshop.bean.XBOrderData;
import com.calvedor.xbshop.session.UserSession;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ordering, paying, cancelling and bargaining, as the order and detail screens do it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderApiTest {
    private ApiServer api;

    @Before
    public void setUp() {
        api = new ApiServer();
        api.loginDemo();
        Reply r = new Reply();
        ApiRequests.contactListRequest(r);
        Reply.ok(ResponseParser.parseContactList(r.await(), UserSession.getInstance().getContacts()));
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** The order form as XBOrderInputActivity fills it: line, suit, guests, contact, chosen travellers. */
    private static XBOrderData form(String lid, String suitId, int guests, int travellers) {
        XBOrderData form = new XBOrderData();
        form.orderName = lid;
        form.orderId = suitId;
        form.pageIndex = guests;
        form.summary.name = "张三";
        form.summary.mobile = "13900000001";
        form.summary.email = "zhangsan@example.com";
        for (int i = 0; i < travellers; i++) {
            XBCellHolder cell = new XBCellHolder();
            cell.label = UserSession.getInstance().getContacts().get(i).contactId;
            form.cells.add(cell);
        }
        return form;
    }

    private Order view(String orderSn) {
        Reply r = new Reply();
        ApiRequests.payViewRequest(r, orderSn);
        Order order = new Order();
        Reply.ok(ResponseParser.parseOrderStatus(r.await(), order));
        return order;
    }

    private ArrayList<Order> unpaidAndCancelled() {
        Reply r = new Reply();
        ApiRequests.payListRequest(r, 1, 10);
        ArrayList<Order> list = new ArrayList<Order>();
        Reply.ok(ResponseParser.parseOrderList(r.await(), list));
        return list;
    }

    @Test
    public void orderIsPlacedCompletedConfirmedSentToPayCancelledAndDeleted() {
        Reply pay = new Reply();
        ApiRequests.orderPayRequest(pay, form("101", "1011", 2, 1));
        Order placed = new Order();
        Reply.ok(ResponseParser.parseOrderDetail(pay.await(), placed));
        assertEquals(599800, placed.price);
        assertEquals(1, placed.tourists.size());
        assertEquals("110101199001011234", placed.tourists.get(0).idCard);
        assertFalse(view(placed.orderSn).touristsStatus);

        ArrayList<XBCellHolder> both = form("101", "1011", 2, 2).cells;
        Reply tourists = new Reply();
        ApiRequests.orderTouristsRequest(tourists, placed.orderSn, both);
        Reply.ok(ResponseParser.parseStatus13(tourists.await()));
        Order viewed = view(placed.orderSn);
        assertTrue(viewed.touristsStatus);
        assertEquals("E12345678", viewed.tourists.get(1).passport);
        assertEquals("13900000001", viewed.contacts.mobile);

        Reply confirm = new Reply();
        ApiRequests.payConfirmRequest(confirm, placed.orderSn);
        Reply.ok(ResponseParser.parseStatus(confirm.await()));
        Reply send = new Reply();
        ApiRequests.paySendRequest(send, "1", placed.orderSn);
        StringBuffer payData = new StringBuffer();
        Order paying = new Order();
        Reply.ok(ResponseParser.parsePayResult(send.await(), payData, paying));
        assertTrue(payData.toString().contains("out_trade_no=\"" + placed.orderSn + "\""));
        assertEquals("101", paying.lid);

        ArrayList<Order> list = unpaidAndCancelled();
        assertEquals(placed.orderSn, list.get(0).orderSn);
        assertEquals(0, list.get(0).status);
        assertEquals(2, UserSession.getInstance().getWaitingCount()); // no_pay: this and the seeded one

        Reply cancel = new Reply();
        ApiRequests.payCancelRequest(cancel, placed.orderSn);
        Reply.ok(ResponseParser.parseStatus(cancel.await()));
        assertEquals(1, view(placed.orderSn).status);
        Reply delete = new Reply();
        ApiRequests.orderDeleteRequest(delete, placed.orderSn);
        Reply.ok(ResponseParser.parseStatus(delete.await()));
        assertEquals(1, unpaidAndCancelled().size());

        Reply paid = new Reply();
        ApiRequests.payListBySellStatusRequest(paid, 1, 10, 0);
        ArrayList<Order> awaiting = new ArrayList<Order>();
        Reply.ok(ResponseParser.parseOrderListDetailed(paid.await(), awaiting));
        assertEquals(1, awaiting.size());
        assertEquals("长江三峡游轮5日", awaiting.get(0).lineName);
        assertEquals(2, awaiting.get(0).status); // sellstatus 0 shifted by 2: waiting for the merchant
    }

    private int cut(String yuan) {
        Reply r = new Reply();
        ApiRequests.cutPriceRequest(r, "102", "1021", yuan);
        IntHolder type = new IntHolder(0);
        Reply.ok(ResponseParser.parseType(r.await(), type));
        return type.value;
    }

    @Test
    public void bargainUsesChancesSharingGivesOneMoreAndTheDepositOrderCarriesTheCutPrice() {
        assertEquals(1, cut("1100"));
        assertEquals(2, cut("1050"));   // no chance left; sharing gives one
        Reply share = new Reply();
        ApiRequests.cutPriceShareRequest(share, "102", "1021");
        Reply.ok(ResponseParser.parseStatus(share.await()));
        assertEquals(1, cut("1000"));
        assertEquals(3, cut("999"));    // no chance left after sharing

        Reply detail = new Reply();
        ApiRequests.lineViewRequest(detail, "102");
        CollectBean line = new CollectBean();
        Reply.ok(ResponseParser.parseProductDetail(detail.await(), line, new FavoriteState(false)));
        XBDateData suit = line.suits.items.get(0);
        assertEquals(100000, suit.cutPrice);
        assertEquals(0, suit.cutNum);
        assertEquals(1, suit.cutShare);

        XBOrderData form = form("102", "1021", 1, 1);
        form.flag = 1;      // deposit order
        form.status = 1000; // the cut price in yuan
        Reply pay = new Reply();
        ApiRequests.orderPayRequest(pay, form);
        Order order = new Order();
        Reply.ok(ResponseParser.parseOrderDetail(pay.await(), order));
        assertEquals(1, order.isDing);
        assertEquals(5000, order.dingJin);
        assertEquals(124900, order.endPrice);
        assertEquals(2, UserSession.getInstance().getContacts().size()); // its contact is a known one
    }
}
