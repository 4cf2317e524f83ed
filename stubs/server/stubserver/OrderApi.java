// Stand-in for the shop's HTTP server (not the real server): orders, payment, bargaining and contacts.
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** /api/Order/*, /api/Pay/Send and /api/Contact/*. */
final class OrderApi {
    private final Store s;

    OrderApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Endpoint> api) {
        api.put("/Order/Pay", this::pay);
        api.put("/Order/PayView", r -> view(own(r, s.auth(r))));
        api.put("/Order/Tourists", this::tourists);
        api.put("/Order/PayConfirm", this::confirm);
        api.put("/Order/PayCancel", this::cancel);
        api.put("/Order/Delete", this::delete);
        api.put("/Order/PayList", this::payList);
        api.put("/Order/Cutprice", this::cutPrice);
        api.put("/Order/CutPriceShare", this::cutPriceShare);
        api.put("/Pay/Send", this::paySend);
        api.put("/Contact/Add", this::contactAdd);
        api.put("/Contact/Delete", this::contactDelete);
        api.put("/Contact/List", this::contactList);
    }

    private Store.Order own(Req r, Store.User u) {
        Store.Order o = s.orders.get(r.str("ordersn"));
        if (o == null || o.user != u) throw new StubServer.Fail("1", "订单不存在");
        return o;
    }

    private Store.Suit suit(Req r, boolean forSale) {
        Store.Line l = s.lines.get(r.str("lid"));
        if (l == null) throw new StubServer.Fail("1", "线路不存在");
        if (forSale && !l.onSale) throw new StubServer.Fail("1", "该线路已下架");
        for (Store.Suit st : l.suits) if (st.id.equals(r.str("suitid"))) return st;
        throw new StubServer.Fail("1", "套餐不存在");
    }

    /** The user's contacts named by comma-joined ids, copied into the order. */
    private static List<Store.Contact> pickTourists(Store.User u, String ids) {
        List<Store.Contact> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            Store.Contact found = null;
            for (Store.Contact c : u.contacts) if (c.id.equals(id.trim())) found = c;
            if (found == null) throw new StubServer.Fail("1", "出游人信息有误，请重新选择");
            out.add(found.copy());
        }
        return out;
    }

    private static List<Object> touristsJson(Store.Order o) {
        List<Object> list = Json.arr();
        for (Store.Contact c : o.tourists) {
            boolean id = !c.idcard.isEmpty();
            list.add(Json.obj("cardtype", id ? 1 : 2, "contactsname", c.name, "cardno", id ? c.idcard : c.passport));
        }
        return list;
    }

    private static Map<String, Object> contactsJson(Store.Order o) {
        return Json.obj("contactsname", o.contactName, "mobile", o.contactMobile, "email", o.contactEmail);
    }

    /** Status as the app shows it: 0 unpaid, 1 cancelled, 2 awaiting the merchant, 3 confirmed, 4 cancelled by the merchant. */
    private static int shownStatus(Store.Order o) {
        return o.status == 2 ? 2 + o.sellStatus : o.status;
    }

    // ---- orders ----

    /**
     * Places an order: lid, suitid, adultnum, isding (1 = bargain order paid by deposit, with
     * cutprice in yuan), contacts_name/_mobile/_email, touristsid (comma-joined contact ids).
     */
    private Object pay(Req r) {
        Store.User u = s.auth(r);
        Store.Suit st = suit(r, true);
        int adults = r.num("adultnum", 0);
        if (adults < 1) throw new StubServer.Fail("1", "请选择出行人数");
        if (st.startDay < Store.day(0)) throw new StubServer.Fail("1", "该日期已过，请重新选择");
        if (adults > st.stock) throw new StubServer.Fail("1", "库存不足");
        if (r.str("contacts_name").isEmpty()) throw new StubServer.Fail("1", "请填写联系人姓名");
        if (!r.str("contacts_mobile").matches("1\\d{10}")) throw new StubServer.Fail("1", "请填写正确的联系人手机号");
        List<Store.Contact> tourists = pickTourists(u, r.str("touristsid"));
        if (tourists.size() > adults) throw new StubServer.Fail("1", "出游人数量超过出行人数");
        Store.Order o = new Store.Order();
        o.isDing = r.num("isding", 0) == 1 ? 1 : 0;
        if (o.isDing == 1) {
            int cut = r.num("cutprice", 0);
            if (!st.cut) throw new StubServer.Fail("1", "该套餐不支持砍价");
            if (cut <= 0 || cut * 100 > st.price) throw new StubServer.Fail("1", "砍价金额有误");
            o.cutPrice = cut * 100 * adults; // the bargained total of the order
            o.dingJin = st.dingPrice; // one deposit for the order, the total the order form shows
            o.endPrice = st.price * adults - o.dingJin; // the full price less the deposit, until the bargain is accepted
        }
        Store.Cut myCut = u.cuts.get(st.id);
        int unit = o.isDing == 0 && myCut != null && myCut.price > 0 ? myCut.price : st.price;
        o.sn = s.newOrderSn();
        o.user = u;
        o.line = st.line;
        o.suit = st;
        o.adultNum = adults;
        o.price = unit * adults;
        o.useDate = st.startDay;
        o.addTime = Store.now();
        o.contactName = r.str("contacts_name");
        o.contactMobile = r.str("contacts_mobile");
        o.contactEmail = r.str("contacts_email");
        o.tourists.addAll(tourists);
        Store.Contact contact = null;
        for (Store.Contact c : u.contacts)
            if (c.name.equals(o.contactName) && c.mobile.equals(o.contactMobile)) contact = c;
        if (contact == null) { // the order's contact joins the user's contacts
            contact = new Store.Contact();
            contact.id = s.newId();
            contact.name = o.contactName;
            contact.mobile = o.contactMobile;
            contact.email = o.contactEmail;
            u.contacts.add(0, contact);
        }
        o.contactsId = contact.id;
        st.stock -= adults;
        s.orders.put(o.sn, o);
        return Json.obj("ordersn", o.sn, "linename", o.line.name, "price", o.price, "adultnum", o.adultNum,
                "usedate", o.useDate, "contacts", contactsJson(o), "startcity", o.line.startCity,
                "suppliername", o.line.supplierName, "isding", o.isDing, "dingjin", o.dingJin, "endprice", o.endPrice,
                "tourists", touristsJson(o), "contactsid", o.contactsId);
    }

    private Object view(Store.Order o) {
        return Json.obj("ordersn", o.sn, "linename", o.line.name, "lid", o.line.lid, "price", o.price, "adultnum", o.adultNum,
                "usedate", o.useDate, "addtime", o.addTime, "contacts", contactsJson(o), "startcity", o.line.startCity,
                "suppliername", o.line.supplierName, "suppliermobile", o.line.supplierMobile, "status", shownStatus(o),
                "type", o.line.lineType, "isding", o.isDing, "dingjin", o.dingJin, "cutprice", o.cutPrice,
                "endprice", o.endPrice, "cutstatus", o.cutStatus,
                "touristsstatus", o.tourists.size() >= o.adultNum ? "1" : "0", "tourists", touristsJson(o));
    }

    private Object tourists(Req r) {
        Store.Order o = own(r, s.auth(r));
        if (o.status == 1) throw new StubServer.Fail("1", "订单已取消");
        List<Store.Contact> list = pickTourists(o.user, r.str("touristsid"));
        if (list.isEmpty()) throw new StubServer.Fail("1", "请选择出游人");
        if (list.size() > o.adultNum) throw new StubServer.Fail("1", "出游人数量超过出行人数");
        o.tourists.clear();
        o.tourists.addAll(list);
        return "";
    }

    private Object confirm(Req r) {
        Store.Order o = own(r, s.auth(r));
        if (o.status != 0) throw new StubServer.Fail("1", "订单状态已变更，请刷新");
        o.confirmed = true;
        return "";
    }

    private Object cancel(Req r) {
        Store.Order o = own(r, s.auth(r));
        if (o.status == 1) throw new StubServer.Fail("1", "订单已取消");
        if (o.status == 2) throw new StubServer.Fail("1", "订单已支付，不能取消");
        o.status = 1;
        o.suit.stock += o.adultNum;
        return "";
    }

    private Object delete(Req r) {
        Store.Order o = own(r, s.auth(r));
        if (o.status == 0) throw new StubServer.Fail("1", "请先取消订单");
        s.orders.remove(o.sn);
        return "";
    }

    /** status = comma-joined order statuses (0 unpaid, 1 cancelled), or sellstatus = paid orders in that merchant state. */
    private Object payList(Req r) {
        Store.User u = s.auth(r);
        boolean bySell = r.has("sellstatus");
        int sell = r.num("sellstatus", 0);
        Set<String> statuses = new HashSet<>(Arrays.asList(r.str("status").split(",")));
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (o.user != u) continue;
            if (bySell ? o.status == 2 && o.sellStatus == sell : statuses.contains(String.valueOf(o.status))) found.add(o);
        }
        found.sort(Comparator.comparingLong((Store.Order o) -> o.addTime).thenComparing(o -> o.sn).reversed());
        int size = Math.max(1, r.num("pagesize", 10)), from = Math.max(0, (r.num("page", 1) - 1) * size);
        List<Object> content = Json.arr();
        for (Store.Order o : found.subList(Math.min(from, found.size()), Math.min(found.size(), from + size))) {
            // In the status form, type is the order's state: the app hands it on as the "Type" (0 unpaid,
            // 1 cancelled) of the order detail and bargain status screens.
            Map<String, Object> m = Json.obj("productname", o.line.name, "ordersn", o.sn, "price", o.price,
                    "type", bySell ? o.line.lineType : o.status, "addtime", o.addTime, "usedate", o.useDate);
            if (bySell) {
                m.putAll(Json.obj("suppliermobile", o.line.supplierMobile, "suppliername", o.line.supplierName,
                        "sellstatus", o.sellStatus, "description", o.description, "url", o.line.image,
                        "comment", o.comment ? "1" : "0", "shareurl", s.url("mobile/line/" + o.line.lid)));
            } else {
                m.put("status", o.status);
            }
            m.putAll(Json.obj("isding", o.isDing, "dingjin", o.dingJin, "cutprice", o.cutPrice, "cutstatus", o.cutStatus,
                    "endprice", o.endPrice, "adultnum", o.adultNum, "startcity", o.line.startCity,
                    "touristsstatus", o.tourists.size() >= o.adultNum ? "1" : "0"));
            content.add(m);
        }
        return Json.obj("content", content, "no_pay", s.noPay(u));
    }

    // ---- bargaining ----

    /**
     * A bargain on a cut-price suit: price is the wished price in yuan. type 1 = accepted (uses a
     * chance), 2 = no chance left (sharing gives one more), 3 = no chance left after sharing.
     */
    private Object cutPrice(Req r) {
        Store.User u = s.auth(r);
        Store.Suit st = suit(r, true);
        if (!st.cut) throw new StubServer.Fail("1", "该套餐不支持砍价");
        int yuan = r.num("price", 0);
        if (yuan <= 0) throw new StubServer.Fail("1", "请输入正确的价格");
        if (yuan * 100 > st.price) throw new StubServer.Fail("1", "砍价不能高于原价");
        Store.Cut c = cut(u, st);
        if (c.chances <= 0) return Json.obj("type", c.shared ? 3 : 2);
        if (yuan * 100 < st.cutFloor) throw new StubServer.Fail("1", "砍得太狠了，掌柜不同意哦，再试试吧");
        c.chances--;
        c.price = yuan * 100;
        return Json.obj("type", 1);
    }

    /** Reports a share of a cut-price suit: one more bargain chance, once per user and suit. */
    private Object cutPriceShare(Req r) {
        Store.User u = s.auth(r);
        Store.Suit st = suit(r, true);
        if (!st.cut) throw new StubServer.Fail("1", "该套餐不支持砍价");
        Store.Cut c = cut(u, st);
        if (c.shared) throw new StubServer.Fail("1", "您已经分享过了");
        c.shared = true;
        c.chances++;
        return "";
    }

    private static Store.Cut cut(Store.User u, Store.Suit st) {
        return u.cuts.computeIfAbsent(st.id, k -> {
            Store.Cut c = new Store.Cut();
            c.chances = st.cutChances;
            return c;
        });
    }

    // ---- payment ----

    /** The amount due now in fen: the deposit, then the balance (the full price while waiting, the bargain once accepted), else the price. */
    private static int due(Store.Order o) {
        if (o.status == 1) throw new StubServer.Fail("1", "订单已取消");
        if (o.status == 2) throw new StubServer.Fail("1", "订单已支付");
        if (o.isDing == 0) return o.price;
        if (!o.depositPaid) return o.dingJin;
        if (o.cutStatus == 2) throw new StubServer.Fail("1", "商家未同意砍价，订单不能支付尾款");
        return o.endPrice;
    }

    /**
     * paytype 1 = Alipay (an order-info string), 2 = UnionPay (a transaction number); orderno = the order.
     * The order's status says what this payment is: 2 the full price, 1 the deposit, 0 the balance (endprice).
     */
    private Object paySend(Req r) {
        Store.User u = s.auth(r);
        Store.Order o = s.orders.get(r.str("orderno"));
        if (o == null || o.user != u) throw new StubServer.Fail("1", "订单不存在");
        String type = r.str("paytype");
        if (!type.equals("1") && !type.equals("2")) throw new StubServer.Fail("1", "不支持的支付方式");
        int amount = due(o);
        String payData;
        if (type.equals("1")) {
            String info = "partner=\"2088000000000000\"&seller_id=\"pay@example.com\"&out_trade_no=\"" + o.sn
                    + "\"&subject=\"" + o.line.name + "\"&body=\"" + o.suit.name + "\"&total_fee=\""
                    + String.format("%d.%02d", amount / 100, amount % 100) + "\"&notify_url=\""
                    + s.url("pay/notify?orderno=" + o.sn) + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                    + "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            payData = info + "&sign=\"" + Store.hex(Store.md5(info)) + "\"&sign_type=\"MD5\"";
        } else {
            String digits = String.valueOf(Math.abs((long) (o.sn + amount).hashCode()) % 10000000);
            payData = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + "0".repeat(7 - digits.length()) + digits;
        }
        return Json.obj("payData", payData, "order", Json.obj("ordersn", o.sn, "lid", o.line.lid, "linename", o.line.name,
                "startcity", o.line.startCity, "suppliername", o.line.supplierName, "price", o.price, "usedate", o.useDate,
                "adultnum", o.adultNum, "suppliermobile", o.line.supplierMobile, "isding", o.isDing, "dingjin", o.dingJin,
                "cutprice", o.cutPrice, "status", o.isDing == 0 ? 2 : o.depositPaid ? 0 : 1, "endprice", o.endPrice));
    }

    static boolean markPaid(Store s, String sn) {
        Store.Order o = s.orders.get(sn);
        if (o == null || o.status != 0) return false;
        if (o.isDing == 1 && !o.depositPaid) {
            o.depositPaid = true;
            s.message(o.user, "订金支付成功", "订单" + o.sn + "的订金已支付，商家将尽快确认您的砍价。", Store.now(), false);
            return true;
        }
        if (o.isDing == 1 && o.cutStatus == 2) return false;
        o.status = 2;
        o.sellStatus = 0;
        o.line.sold += o.adultNum;
        s.message(o.user, "支付成功", "订单" + o.sn + "已支付成功，等待商家确认。", Store.now(), false);
        return true;
    }

    static boolean merchantAnswer(Store s, String sn, boolean accept) {
        Store.Order o = s.orders.get(sn);
        if (o == null) return false;
        if (o.isDing == 1 && o.status == 0 && o.depositPaid && o.cutStatus == 0) {
            o.cutStatus = accept ? 1 : 2;
            if (accept) o.endPrice = o.cutPrice - 2 * o.dingJin; // the deposit counts double
            s.message(o.user, accept ? "砍价成功" : "砍价未通过", "订单" + o.sn + (accept ? "商家已同意您的砍价，请尽快支付尾款。"
                    : "商家未同意您的砍价。"), Store.now(), false);
            return true;
        }
        if (o.status == 2 && o.sellStatus == 0) {
            o.sellStatus = accept ? 1 : 2;
            if (!accept) {
                o.description = "商家已取消订单，款项将原路退回";
                o.suit.stock += o.adultNum;
            }
            s.message(o.user, accept ? "订单已确认" : "订单已取消", "订单" + o.sn + (accept ? "已由商家确认，祝您旅途愉快。"
                    : "已被商家取消，款项将原路退回。"), Store.now(), false);
            return true;
        }
        return false;
    }

    // ---- contacts ----

    /** contactid (when editing), name, mobile, email, idcard, passport; gives the contact's id. */
    private Object contactAdd(Req r) {
        Store.User u = s.auth(r);
        String id = r.str("contactid");
        if (r.str("name").isEmpty()) throw new StubServer.Fail("1", "姓名不能为空");
        if (!r.str("mobile").isEmpty() && !r.str("mobile").matches("1\\d{10}")) throw new StubServer.Fail("1", "手机号格式不正确");
        if (!r.str("idcard").isEmpty() && !r.str("idcard").matches("\\d{15}|\\d{17}[\\dXx]"))
            throw new StubServer.Fail("1", "身份证号码格式不正确");
        Store.Contact c = null;
        if (!id.isEmpty()) {
            for (Store.Contact x : u.contacts) if (x.id.equals(id)) c = x;
            if (c == null) throw new StubServer.Fail("1", "联系人不存在");
        } else {
            c = new Store.Contact();
            c.id = s.newId();
            u.contacts.add(c);
        }
        c.name = r.str("name");
        c.mobile = r.str("mobile");
        c.email = r.str("email");
        c.idcard = r.str("idcard");
        c.passport = r.str("passport");
        return Json.obj("contactid", c.id);
    }

    private Object contactDelete(Req r) {
        Store.User u = s.auth(r);
        Set<String> ids = new HashSet<>(Arrays.asList(r.str("contactid").split(",")));
        if (!u.contacts.removeIf(c -> ids.contains(c.id))) throw new StubServer.Fail("1", "联系人不存在");
        return "";
    }

    private Object contactList(Req r) {
        List<Object> list = Json.arr();
        for (Store.Contact c : s.auth(r).contacts)
            list.add(Json.obj("name", c.name, "mobile", c.mobile, "email", c.email, "contactid", c.id,
                    "idcard", c.idcard, "passport", c.passport));
        return list;
    }
}
