// Stand-in for the shop's HTTP server (not the real server): catalogue, home modules, search,
// favourites, comments and the web pages it links to.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** /api/Line/{Index,List,View,DestinationLines}, /api/Search/*, /api/Favor/*, /api/Comment/*. */
final class LineApi {
    private final Store s;

    LineApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Endpoint> api) {
        api.put("/Line/Index", this::index);
        api.put("/Line/List", this::list);
        api.put("/Line/View", this::view);
        api.put("/Line/DestinationLines", this::destinationLines);
        api.put("/Search/Hot", this::hot);
        api.put("/Search/List", this::search);
        api.put("/Favor/Add", this::favorAdd);
        api.put("/Favor/Delete", this::favorDelete);
        api.put("/Favor/List", this::favorList);
        api.put("/Comment/Items", this::commentItems);
        api.put("/Comment/Add", this::commentAdd);
        api.put("/Comment/List", this::commentList);
    }

    private static String typeName(int lineType) {
        return lineType == 1 ? "旅游" : lineType == 2 ? "机票" : lineType == 3 ? "游轮" : "";
    }

    private List<Store.Line> onSale() {
        List<Store.Line> list = new ArrayList<>();
        for (Store.Line l : s.lines.values()) if (l.onSale) list.add(l);
        return list;
    }

    private Store.Line line(String lid) {
        Store.Line l = s.lines.get(lid);
        if (l == null) throw new StubServer.Fail("1", "线路不存在");
        return l;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static Map<String, Object> brief(Store.Line l) {
        return Json.obj("lid", l.lid, "name", l.name, "linetype", l.lineType, "url", l.image,
                "storeprice", l.storePrice, "lineprice", l.linePrice(), "stock", l.stock(), "startday", l.firstDay());
    }

    // ---- home ----

    /** Lines of the tab's line type first, then the others rotated by the tab, so each tab differs. */
    private List<Store.Line> tabLines(int lineType) {
        List<Store.Line> all = onSale(), out = new ArrayList<>();
        for (Store.Line l : all) if (l.lineType == lineType) out.add(l);
        for (int i = 0; i < all.size(); i++) {
            Store.Line l = all.get(Math.floorMod(i + lineType + 2, all.size()));
            if (!out.contains(l)) out.add(l);
        }
        return out;
    }

    private String promoPage(Store.Promo p) {
        return s.url("mobile/activity/" + p.id);
    }

    private Map<String, Object> activity(Store.Promo p) {
        return Json.obj("url", promoPage(p), "name", p.name, "description", p.description, "id", p.id,
                "link", promoPage(p), "shareurl", promoPage(p) + "?user={USER_NAME}", "icon", p.image,
                "status", p.status, "login", p.login ? "1" : "0");
    }

    private Map<String, Object> goodsItem(Store.Promo p) {
        return Json.obj("url", p.image, "name", p.name, "id", p.id, "link", s.url("mobile/goods/" + p.id),
                "price", p.price, "orgprice", p.orgPrice);
    }

    private static Map<String, Object> module(int type, List<Object> content) {
        return Json.obj("type", type, "content", content);
    }

    /** The home page's modules: one of every type 1-11. */
    private Object index(Req r) {
        List<Store.Line> lines = tabLines(r.num("linetype", 0));
        List<Object> result = Json.arr();
        List<Object> c = Json.arr();
        for (Store.Line l : lines.subList(0, Math.min(3, lines.size())))
            c.add(Json.obj("url", l.image, "name", l.name, "lid", l.lid, "lineprice", l.linePrice(), "storeprice", l.storePrice));
        result.add(module(1, c));
        c = Json.arr();
        for (Store.Line l : lines.subList(0, Math.min(2, lines.size())))
            c.add(Json.obj("url", l.image, "name", l.name, "lid", l.lid, "lineprice", l.linePrice(), "storeprice", l.storePrice));
        result.add(module(2, c));
        c = Json.arr();
        for (Store.Promo p : s.activities.subList(0, 3)) c.add(activity(p));
        result.add(module(3, c));
        c = Json.arr();
        for (Store.Promo p : s.activities.subList(1, 5)) c.add(activity(p));
        result.add(module(4, c));
        c = Json.arr();
        for (Map.Entry<String, String> d : s.destinations.entrySet())
            c.add(Json.obj("url", s.url("img/dest" + d.getKey() + ".png"), "name", d.getValue(), "id", d.getKey()));
        result.add(module(5, c));
        Store.Promo head = s.groupBuys.get(0);
        c = Json.arr();
        for (Store.Promo p : s.groupBuys.subList(1, s.groupBuys.size()))
            // the app appends "&username=..." to a group-buy item's url, so it carries a query already
            c.add(Json.obj("url", promoPage(p) + "?from=app", "name", p.name, "id", p.id, "link", promoPage(p), "icon", p.image,
                    "sharelink", promoPage(p) + "?user={USER_NAME}", "description", p.description, "gnum", p.gnum,
                    "price", p.price, "login", p.login ? "1" : "0"));
        Map<String, Object> six = module(6, c);
        six.put("morelink", promoPage(head));
        six.put("activityid", head.id);
        six.put("description", head.description);
        six.put("icon", head.image);
        six.put("sharelink", promoPage(head) + "?user={USER_NAME}");
        result.add(six);
        c = Json.arr();
        for (Store.Promo p : s.activities.subList(2, 5)) c.add(activity(p));
        Map<String, Object> seven = module(7, c);
        seven.put("morelink", "精彩活动");
        result.add(seven);
        // types 8-10: the app opens morelink as the section's "more" page
        String[] pages = {"mobile/goods/sale", "mobile/goods/tail", "mobile/goods/travel"};
        for (int t = 8; t <= 10; t++) {
            c = Json.arr();
            for (int i = 0; i < 3; i++) c.add(goodsItem(s.goods.get((t - 8 + i * 2) % s.goods.size())));
            Map<String, Object> m = module(t, c);
            m.put("morelink", s.url(pages[t - 8]));
            result.add(m);
        }
        c = Json.arr();
        for (Store.Line l : lines)
            c.add(Json.obj("url", l.image, "name", l.name, "lid", l.lid, "lineprice", l.linePrice(), "storeprice", l.storePrice));
        result.add(module(11, c));
        return result;
    }

    // ---- lines ----

    /**
     * Lines of a line type (all for 0), by lid; bottomid = the last lid already shown. The home tabs 推荐 (6) and
     * 特惠 (5) list the lines their Line/Index shows, in its order.
     */
    private Object list(Req r) {
        int type = r.num("linetype", 0), bottom = r.num("bottomid", 0), size = Math.max(1, r.num("pagesize", 10));
        boolean tab = type == 5 || type == 6;
        List<Store.Line> lines = tab ? tabLines(type) : onSale();
        List<Object> out = Json.arr();
        for (Store.Line l : lines.subList(tab ? lines.indexOf(s.lines.get(r.str("bottomid"))) + 1 : 0, lines.size())) {
            if (!tab && ((type != 0 && l.lineType != type) || Integer.parseInt(l.lid) <= bottom) || out.size() >= size) continue;
            Map<String, Object> m = brief(l);
            m.remove("linetype");
            out.add(m);
        }
        return out;
    }

    private Object view(Req r) {
        Store.Line l = line(r.str("lid"));
        if (!l.onSale) throw new StubServer.Fail("1", "该线路已下架");
        Store.User u = s.guest(r);
        List<String> images = l.images;
        List<Object> intro = Json.arr();
        for (int i = 0; i < l.intro.size(); i++)
            intro.add(Json.obj("url", s.url("mobile/line/" + l.lid + "/" + (i + 1)), "name", l.intro.get(i)));
        List<Object> suits = Json.arr();
        for (Store.Suit st : l.suits) {
            Map<String, Object> m = Json.obj("name", st.name, "suitid", st.id, "suitprice", st.price, "stock", st.stock,
                    "start_day", st.startDay, "end_day", st.endDay, "iscut", st.cut ? 1 : 0);
            if (st.cut) {
                Store.Cut cut = u == null ? null : u.cuts.get(st.id);
                m.put("cutprice", cut == null ? 0 : cut.price);
                m.put("cutnum", cut == null ? st.cutChances : cut.chances);
                m.put("cutshare", cut != null && cut.shared ? 1 : 0);
                m.put("dingprice", st.dingPrice / 100); // the deposit in yuan, as the app shows and checks it
            }
            suits.add(m);
        }
        int count = 0, total = 0;
        for (Store.Comment c : s.comments) if (c.lid.equals(l.lid)) { count++; total += c.score; }
        Map<String, Object> m = Json.obj("lid", l.lid, "name", l.name, "lineprice", l.linePrice(), "storeprice", l.storePrice,
                "startday", l.firstDay(), "endday", l.lastDay(), "suppliername", l.supplierName,
                "suppliermobile", l.supplierMobile, "startcity", l.startCity,
                "share", Json.obj("pic", l.image, "url", s.url("mobile/line/" + l.lid)),
                "comment", Json.obj("order_num", l.sold, "comment_num", count,
                        "score", count == 0 ? 0 : Math.round(total * 20f / count)),
                "url", String.join(",", images), "introduction", intro, "suit", suits);
        if (u != null) m.put("favor", u.favors.contains(l.lid) ? "1" : "0");
        return m;
    }

    private Object destinationLines(Req r) {
        String id = r.str("id");
        if (!s.destinations.containsKey(id)) throw new StubServer.Fail("1", "目的地不存在");
        List<Store.Line> found = new ArrayList<>();
        for (Store.Line l : onSale()) if (l.destId.equals(id)) found.add(l);
        List<Object> out = Json.arr();
        for (Store.Line l : page(found, r.num("page", 1), Math.max(1, r.num("pagesize", 10)))) out.add(brief(l));
        return out;
    }

    private Object hot(Req r) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(s.hotWords.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> out = Json.arr();
        for (Map.Entry<String, Integer> w : words.subList(0, Math.min(8, words.size())))
            out.add(Json.obj("keyword", w.getKey(), "keynumber", w.getValue()));
        return out;
    }

    /**
     * keyword matches name, start city, destination or line type; sort 0 (综合) and 1 = most sold first,
     * 2 = cheapest first; date 0 = any, 1 = departs within 7 days, 2 = within 30 days, 3 = later.
     * A first-page search of a keyword counts toward the hot words.
     */
    private Object search(Req r) {
        String kw = r.str("keyword");
        int date = r.num("date", 0), page = r.num("page", 1);
        if (!kw.isEmpty() && page <= 1) s.hotWords.merge(kw, 1, Integer::sum);
        List<Store.Line> found = new ArrayList<>();
        for (Store.Line l : onSale()) {
            String text = l.name + " " + l.startCity + " " + s.destinations.get(l.destId) + " " + typeName(l.lineType);
            long first = Long.MAX_VALUE;
            for (Store.Suit st : l.suits) if (st.startDay >= Store.day(0)) first = Math.min(first, st.startDay);
            boolean when = date == 0 || (date == 1 && first <= Store.day(7)) || (date == 2 && first <= Store.day(30))
                    || (date == 3 && first > Store.day(30) && first != Long.MAX_VALUE);
            if (text.contains(kw) && when) found.add(l);
        }
        if (r.num("sort", 0) == 2) found.sort(Comparator.comparingInt(Store.Line::linePrice));
        else found.sort(Comparator.comparingInt((Store.Line l) -> l.sold).reversed());
        List<Object> out = Json.arr();
        for (Store.Line l : page(found, page, Math.max(1, r.num("pagesize", 10)))) out.add(brief(l));
        return out;
    }

    // ---- favourites ----

    private Object favorAdd(Req r) {
        Store.User u = s.auth(r);
        u.favors.add(line(r.str("lid")).lid);
        return "";
    }

    private Object favorDelete(Req r) {
        Store.User u = s.auth(r);
        if (!u.favors.removeAll(Arrays.asList(r.str("lid").split(",")))) throw new StubServer.Fail("1", "收藏不存在");
        return "";
    }

    private Object favorList(Req r) {
        List<String> ids = new ArrayList<>(s.auth(r).favors);
        List<Object> out = Json.arr();
        for (int i = ids.size() - 1; i >= 0; i--) {
            Store.Line l = s.lines.get(ids.get(i));
            out.add(Json.obj("lid", l.lid, "type", l.lineType, "name", l.name, "url", l.image,
                    "lineprice", l.linePrice(), "status", l.onSale ? 1 : 0));
        }
        return out;
    }

    // ---- comments ----

    /** type 0 = orders still to comment on, 1 = commented; only confirmed orders whose trip has begun. */
    private Object commentItems(Req r) {
        Store.User u = s.auth(r);
        boolean done = r.num("type", 0) == 1;
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : s.orders.values()) if (o.user == u && Store.commentable(o) && o.comment == done) found.add(o);
        found.sort(Comparator.comparingLong((Store.Order o) -> o.addTime).reversed());
        List<Object> content = Json.arr();
        for (Store.Order o : page(found, r.num("page", 1), Math.max(1, r.num("pagesize", 10))))
            content.add(Json.obj("productname", o.line.name, "ordersn", o.sn, "lineprice", o.price, "type", o.line.lineType,
                    "startday", o.useDate, "startcity", o.line.startCity, "suppliermobile", o.line.supplierMobile, "suppliername", o.line.supplierName,
                    "url", o.line.image, "shareurl", s.url("mobile/line/" + o.line.lid), "comment", o.comment ? "1" : "0",
                    "adultnum", o.adultNum));
        return Json.obj("content", content, "no_comment", s.noComment(u));
    }

    /** Text fields ordersn, score (1-5), content; picture file parts pic1..picN. */
    private Object commentAdd(Req r) {
        Store.User u = s.auth(r);
        Store.Order o = s.orders.get(r.str("ordersn"));
        if (o == null || o.user != u) throw new StubServer.Fail("1", "订单不存在");
        if (!Store.commentable(o)) throw new StubServer.Fail("1", "该订单暂不能点评");
        if (o.comment) throw new StubServer.Fail("1", "该订单已点评");
        int score = r.num("score", 0);
        if (score < 1 || score > 5) throw new StubServer.Fail("1", "请为本次出行打分");
        if (r.str("content").isEmpty()) throw new StubServer.Fail("1", "点评内容不能为空");
        TreeMap<Integer, Req.Upload> pics = new TreeMap<>();
        for (Map.Entry<String, Req.Upload> f : r.files.entrySet()) {
            if (!f.getKey().matches("pic\\d+")) continue;
            if (Assets.sniff(f.getValue().data)[0].equals("application/octet-stream"))
                throw new StubServer.Fail("1", "图片格式不正确");
            pics.put(Integer.parseInt(f.getKey().substring(3)), f.getValue());
        }
        Store.Comment c = new Store.Comment();
        c.id = s.comments.size() + 1;
        c.lid = o.line.lid;
        c.nickname = u.displayName();
        c.score = score;
        c.content = r.str("content");
        c.addTime = Store.now();
        for (Req.Upload p : pics.values()) c.pics.add(s.saveUpload(p));
        s.comments.add(c);
        o.comment = true;
        return "";
    }

    /** Newest first; bottomid = the last id shown (older ones follow), topid = the first (newer ones). */
    private Object commentList(Req r) {
        Store.Line l = line(r.str("lid"));
        int bottom = r.num("bottomid", Integer.MAX_VALUE), top = r.num("topid", 0), size = Math.max(1, r.num("pagesize", 10));
        List<Object> out = Json.arr();
        for (int i = s.comments.size() - 1; i >= 0 && out.size() < size; i--) {
            Store.Comment c = s.comments.get(i);
            if (!c.lid.equals(l.lid) || c.id >= bottom || c.id <= top) continue;
            List<Object> pics = Json.arr();
            for (String p : c.pics) pics.add(Json.obj("thumb", p, "url", p));
            out.add(Json.obj("id", String.valueOf(c.id), "nickname", c.nickname, "content", c.content, "score", c.score,
                    "addtime", c.addTime, "piclist", pics));
        }
        return out;
    }

    // ---- web pages ----

    /** Pages under /mobile/: help/show/68-70, line/LID[/N], activity/ID, goods/ID; null when unknown. */
    static Assets.Blob page(Store s, String rest) {
        String[] p = rest.split("/");
        if (rest.equals("help/show/68"))
            return Assets.page("用户注册协议", "欢迎注册示例商城。注册即表示您同意遵守本协议及平台的各项规则。",
                    "您应妥善保管账号和密码，因您保管不善造成的损失由您自行承担。");
        if (rest.equals("help/show/69"))
            return Assets.page("预订须知", "请在出发前仔细核对出游人信息，证件信息须与出行证件一致。",
                    "订单确认后如需取消，请联系客服，退款按供应商的退改规则办理。");
        if (rest.equals("help/show/70"))
            return Assets.page("帮助中心", "如何下单：选择线路和套餐日期后填写出游人信息并支付。",
                    "砍价：部分套餐支持砍价，分享后可获得一次额外砍价机会。");
        if (p.length >= 2 && p[0].equals("line") && s.lines.containsKey(p[1])) {
            Store.Line l = s.lines.get(p[1]);
            String part = p.length >= 3 && p[2].matches("\\d+") && Integer.parseInt(p[2]) >= 1
                    && Integer.parseInt(p[2]) <= l.intro.size() ? l.intro.get(Integer.parseInt(p[2]) - 1) : "线路介绍";
            return Assets.page(l.name + " - " + part, l.startCity + "出发，" + l.supplierName + "提供服务。",
                    "价格：" + l.linePrice() / 100 + "元起，联系电话：" + l.supplierMobile);
        }
        List<Store.Promo> all = new ArrayList<>(s.activities);
        all.addAll(s.groupBuys);
        if (p.length == 2 && p[0].equals("goods") && !p[1].matches("\\d+")) { // a section's "more" page
            StringBuilder names = new StringBuilder();
            for (Store.Promo x : s.goods) names.append(x.name).append("  ");
            return Assets.page("更多好货", names.toString().trim(), "价格以页面为准");
        }
        if (p.length == 2 && p[0].equals("goods")) all = s.goods;
        else if (p.length != 2 || !p[0].equals("activity")) return null;
        for (Store.Promo x : all)
            if (x.id.equals(p[1]))
                return Assets.page(x.name, x.description, x.price > 0 ? "价格：" + x.price / 100 + "元" : "活动进行中");
        return null;
    }
}
