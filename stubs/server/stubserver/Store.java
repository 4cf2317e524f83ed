// Stand-in for the shop's HTTP server (not the real server): its in-memory state and seeded catalogue.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Everything the server knows, kept in memory: users, SMS codes, tokens, the catalogue (lines with
 * suits and dates, destinations, home promotions, goods, hot words), orders, comments, feedback,
 * share reports and the served files. Prices are in fen, times in seconds. Callers hold the lock.
 */
final class Store {
    /** Signature that starts every SMS (the register screen's SMS reader looks for it). */
    static final String SMS_SIGN = "【示例商城】";
    static final int SMS_VALID_SECONDS = 300;
    static final String UPDATE_VERSION_NAME = "2.0.0";
    static final int UPDATE_VERSION_CODE = 2;

    static final class User {
        final String id, mobile;
        String password, nickname = "", email = "", sex = "", avatar = "";
        int money;
        final List<Contact> contacts = new ArrayList<>();
        final LinkedHashSet<String> favors = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>(); // newest first
        final List<Coupon> coupons = new ArrayList<>();
        final Map<String, Cut> cuts = new HashMap<>(); // suit id -> this user's bargain

        User(String id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
        }

        String displayName() {
            return nickname.isEmpty() ? mobile.substring(0, 3) + "****" + mobile.substring(7) : nickname;
        }
    }

    static final class Contact {
        String id, name = "", mobile = "", email = "", idcard = "", passport = "";

        Contact copy() {
            Contact c = new Contact();
            c.id = id; c.name = name; c.mobile = mobile; c.email = email; c.idcard = idcard; c.passport = passport;
            return c;
        }
    }

    static final class Line {
        String lid, name, startCity, supplierName, supplierMobile, destId, image;
        int lineType, storePrice, sold;
        boolean onSale = true;
        final List<String> images = new ArrayList<>();
        final List<String> intro = new ArrayList<>(); // section titles
        final List<Suit> suits = new ArrayList<>();

        int linePrice() {
            int min = Integer.MAX_VALUE;
            for (Suit s : suits) min = Math.min(min, s.price);
            return suits.isEmpty() ? storePrice : min;
        }

        int stock() {
            int n = 0;
            for (Suit s : suits) n += s.stock;
            return n;
        }

        long firstDay() {
            long d = Long.MAX_VALUE;
            for (Suit s : suits) d = Math.min(d, s.startDay);
            return d;
        }

        long lastDay() {
            long d = 0;
            for (Suit s : suits) d = Math.max(d, s.endDay);
            return d;
        }
    }

    static final class Suit {
        String id, name;
        Line line;
        int price, stock;
        long startDay, endDay;
        boolean cut;           // a bargain (cut-price) suit
        int cutChances, dingPrice, cutFloor;
    }

    /** One user's bargain on one suit. */
    static final class Cut {
        int chances, price;
        boolean shared;
    }

    static final class Order {
        String sn, description = "", contactName = "", contactMobile = "", contactEmail = "", contactsId = "";
        User user;
        Line line;
        Suit suit;
        int adultNum, price, isDing, dingJin, cutPrice, endPrice, cutStatus;
        int status;      // 0 unpaid, 1 cancelled, 2 paid
        int sellStatus;  // when paid: 0 awaiting the merchant, 1 confirmed, 2 cancelled by the merchant
        boolean depositPaid, confirmed, comment;
        long addTime, useDate;
        final List<Contact> tourists = new ArrayList<>();
    }

    static final class Comment {
        int id, score;
        String lid, nickname, content;
        long addTime;
        final List<String> pics = new ArrayList<>();
    }

    static final class Message {
        int id;
        String title, body;
        boolean read;
        long addTime;
    }

    static final class Coupon {
        String id, name, content, worth, numbers, activityId, image;
        int type, status;
        long addTime, startTime, expireTime;
    }

    /** A home promotion: activity pages (types 3, 4, 6, 7) and goods (types 8, 9, 10). */
    static final class Promo {
        String id, name, description, image, gnum = "";
        int status = 1, price, orgPrice;
        boolean login;
    }

    private static final class Issued {
        final String phone;
        final long time;

        Issued(String phone, long time) {
            this.phone = phone;
            this.time = time;
        }
    }

    private static final class Sms {
        String code, purpose;
        long time;
    }

    final String base;
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000, orderSeq = 0;

    final Map<String, User> users = new LinkedHashMap<>();     // by mobile
    final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Issued> handCodes = new LinkedHashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();   // by mobile
    final Map<String, String> lastSms = new HashMap<>();         // by mobile
    final Map<String, Line> lines = new LinkedHashMap<>();
    final Map<String, String> destinations = new LinkedHashMap<>(); // id -> name
    final Map<String, Integer> hotWords = new LinkedHashMap<>();
    final List<Promo> activities = new ArrayList<>();
    final List<Promo> groupBuys = new ArrayList<>();
    final List<Promo> goods = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> shareReports = new ArrayList<>();
    final Map<String, Assets.Blob> files = new HashMap<>();      // served path -> file

    Store(String base) {
        this.base = base;
        seed();
    }

    // ---- helpers ----

    String url(String path) {
        return base + path;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Local midnight, offset by whole days from today, in seconds. */
    static long day(int offset) {
        return LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    String newId() {
        return String.valueOf(++seq);
    }

    /** Registers a solid-colour PNG under /img/NAME.png and gives its URL. */
    String img(String name, int width, int height, int rgb) {
        files.put("/img/" + name + ".png", Assets.png(width, height, rgb));
        return url("img/" + name + ".png");
    }

    /** Stores an uploaded file under /upload/ and gives its URL. */
    String saveUpload(Req.Upload up) {
        String[] kind = Assets.sniff(up.data);
        String name = newId() + "." + kind[1];
        files.put("/upload/" + name, new Assets.Blob(kind[0], up.data));
        return url("upload/" + name);
    }

    /** The user a token belongs to; flag -2 when the token is missing or unknown. */
    User auth(Req r) {
        User u = tokens.get(r.str("token"));
        if (u == null) throw new StubServer.Fail("-2", "登录信息已过期，请重新登录");
        return u;
    }

    /** The user of an optional token, or null for a guest. */
    User guest(Req r) {
        return tokens.get(r.str("token"));
    }

    String login(User u) {
        String token = hex(randomBytes(16));
        tokens.put(token, u);
        return token;
    }

    int noPay(User u) {
        int n = 0;
        for (Order o : orders.values()) if (o.user == u && o.status == 0) n++;
        return n;
    }

    int unread(User u) {
        int n = 0;
        for (Message m : u.messages) if (!m.read) n++;
        return n;
    }

    int noComment(User u) {
        int n = 0;
        for (Order o : orders.values()) if (o.user == u && commentable(o) && !o.comment) n++;
        return n;
    }

    /** Paid, confirmed by the merchant and the trip begun: the order may be commented on. */
    static boolean commentable(Order o) {
        return o.status == 2 && o.sellStatus == 1 && o.useDate <= now();
    }

    User newUser(String mobile, String password) {
        User u = new User(newId(), mobile, password);
        users.put(mobile, u);
        message(u, "欢迎加入示例商城", "注册成功！新人专享优惠券已放入您的账户，快去看看吧。", now() - 60, false);
        coupon(u, "新人专享券", "满500元可用，全部线路通用", "50", 0);
        coupon(u, "国庆出游券", "满1000元可用，国内线路", "100", 1);
        return u;
    }

    Message message(User u, String title, String body, long time, boolean read) {
        Message m = new Message();
        m.id = Integer.parseInt(newId());
        m.title = title;
        m.body = body;
        m.addTime = time;
        m.read = read;
        u.messages.add(0, m);
        return m;
    }

    private void coupon(User u, String name, String content, String worth, int status) {
        Coupon c = new Coupon();
        c.id = newId();
        c.name = name;
        c.content = content;
        c.worth = worth;
        c.numbers = "XB" + worth + "-" + c.id;
        c.activityId = "32";
        c.type = 1;
        c.status = status;
        c.image = url("img/coupon.png");
        c.startTime = day(0);
        c.expireTime = day(90);
        c.addTime = status == 0 ? 0 : now() - 3600;
        u.coupons.add(c);
    }

    String newOrderSn() {
        return "XB" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", ++orderSeq);
    }

    // ---- SMS ----

    /** A random per-request code for SmsHand; the client encrypts the phone number with it. */
    String issueHandCode(String phone) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        handCodes.put(code.toString(), new Issued(phone, now()));
        return code.toString();
    }

    /**
     * Undoes XBNative.AES: AES/ECB/PKCS5Padding, key = MD5 of the issued code (UTF-8), cipher text
     * as lowercase hex. The phone must be the one the code was issued for; the code is used once.
     * Returns null when no issued code opens it.
     */
    String decryptMobile(String hexText) {
        byte[] cipherText = unhex(hexText);
        if (cipherText == null || cipherText.length == 0) return null;
        for (Iterator<Map.Entry<String, Issued>> it = handCodes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Issued> e = it.next();
            if (now() - e.getValue().time > 600) {
                it.remove();
                continue;
            }
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(e.getKey()), "AES"));
                String phone = new String(c.doFinal(cipherText), StandardCharsets.UTF_8);
                if (phone.equals(e.getValue().phone)) {
                    it.remove();
                    return phone;
                }
            } catch (GeneralSecurityException ignored) {
                // not this code
            }
        }
        return null;
    }

    /** "Sends" a verification SMS: keeps the code for the phone and purpose, prints the text. */
    void sendSms(String phone, String purpose) {
        Sms s = new Sms();
        s.code = String.valueOf(100000 + random.nextInt(900000));
        s.purpose = purpose;
        s.time = now();
        smsCodes.put(phone, s);
        String text = SMS_SIGN + ("register".equals(purpose) ? "您正在注册示例商城账号，验证码是" : "您正在重置示例商城密码，验证码是")
                + s.code + "，5分钟内有效，请勿泄露。";
        lastSms.put(phone, text);
        System.out.println("[stub server] SMS to " + phone + ": " + text);
    }

    /** Checks and uses up the verification code sent to phone for purpose. */
    void useSmsCode(String phone, String purpose, String code) {
        Sms s = smsCodes.get(phone);
        if (s == null || !s.purpose.equals(purpose)) throw new StubServer.Fail("1", "请先获取验证码");
        if (now() - s.time > SMS_VALID_SECONDS) {
            smsCodes.remove(phone);
            throw new StubServer.Fail("1", "验证码已过期，请重新获取");
        }
        if (!s.code.equals(code)) throw new StubServer.Fail("1", "验证码错误");
        smsCodes.remove(phone);
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        if (s.length() % 2 != 0) return null;
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16), lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            b[i] = (byte) (hi * 16 + lo);
        }
        return b;
    }

    // ---- seed ----

    Line line(String lid, String name, int type, String city, String supplier, String phone, String dest,
                      int storePrice, int sold, int rgb) {
        Line l = new Line();
        l.lid = lid;
        l.name = name;
        l.lineType = type;
        l.startCity = city;
        l.supplierName = supplier;
        l.supplierMobile = phone;
        l.destId = dest;
        l.storePrice = storePrice;
        l.sold = sold;
        l.image = img("line" + lid, 160, 100, rgb);
        l.images.add(l.image);
        l.images.add(img("line" + lid + "_2", 160, 100, rgb ^ 0x202020));
        l.images.add(img("line" + lid + "_3", 160, 100, rgb ^ 0x404040));
        l.intro.add("行程安排");
        l.intro.add("费用说明");
        l.intro.add("预订须知");
        lines.put(lid, l);
        return l;
    }

    private Suit suit(Line l, String id, String name, int price, int stock, int startOffset, int days) {
        Suit s = new Suit();
        s.id = id;
        s.name = name;
        s.line = l;
        s.price = price;
        s.stock = stock;
        s.startDay = day(startOffset);
        s.endDay = day(startOffset + days - 1);
        l.suits.add(s);
        return s;
    }

    Suit suit(String id) {
        for (Line l : lines.values()) for (Suit s : l.suits) if (s.id.equals(id)) return s;
        return null;
    }

    private Promo promo(List<Promo> list, String id, String name, String description, int price, int orgPrice, int rgb) {
        Promo p = new Promo();
        p.id = id;
        p.name = name;
        p.description = description;
        p.price = price;
        p.orgPrice = orgPrice;
        p.image = img("promo" + id, 160, 100, rgb);
        list.add(p);
        return p;
    }

    Comment comment(String lid, String nickname, int score, String content, int daysAgo, int pics) {
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.lid = lid;
        c.nickname = nickname;
        c.score = score;
        c.content = content;
        c.addTime = now() - daysAgo * 86400L;
        for (int i = 1; i <= pics; i++) c.pics.add(img("comment" + c.id + "_" + i, 120, 120, 0x6699cc + i * 0x1100));
        comments.add(c);
        return c;
    }

    Order order(User u, Suit s, int adults, int status, int sellStatus, long useDate, int daysAgo) {
        Order o = new Order();
        o.sn = newOrderSn();
        o.user = u;
        o.line = s.line;
        o.suit = s;
        o.adultNum = adults;
        o.price = s.price * adults;
        o.status = status;
        o.sellStatus = sellStatus;
        o.useDate = useDate;
        o.addTime = now() - daysAgo * 86400L;
        Contact c = u.contacts.get(0);
        o.contactName = c.name;
        o.contactMobile = c.mobile;
        o.contactEmail = c.email;
        o.contactsId = c.id;
        for (int i = 0; i < adults && i < u.contacts.size(); i++) o.tourists.add(u.contacts.get(i).copy());
        orders.put(o.sn, o);
        return o;
    }

    private void seed() {
        files.put("/download/xbshop-" + UPDATE_VERSION_NAME + ".apk", Assets.apk(UPDATE_VERSION_NAME, UPDATE_VERSION_CODE));
        img("slogan", 90, 160, 0xf47517);
        img("coupon", 160, 60, 0xff6a3d);
        img("avatar", 64, 64, 0x99bbdd);

        String[][] dests = {{"11", "三亚"}, {"12", "桂林"}, {"13", "厦门"}, {"14", "北京"}, {"15", "三峡"}, {"16", "大理"}};
        for (String[] d : dests) {
            destinations.put(d[0], d[1]);
            img("dest" + d[0], 120, 120, 0x3388aa + Integer.parseInt(d[0]) * 0x0a0a00);
        }

        Line l = line("101", "三亚5日自由行", 1, "广州", "海天旅行社", "020-88880001", "11", 359900, 128, 0x2a9df4);
        suit(l, "1011", "标准双人间", 299900, 20, 7, 5);
        suit(l, "1012", "豪华海景房", 399900, 5, 14, 5);
        l = line("102", "桂林山水3日游", 1, "深圳", "漓江国旅", "0773-8888002", "12", 159900, 56, 0x3cb371);
        Suit cut = suit(l, "1021", "砍价特惠团", 129900, 10, 10, 3);
        cut.cut = true;
        cut.cutChances = 1;
        cut.dingPrice = 5000;
        cut.cutFloor = 99900;
        suit(l, "1022", "精品小团", 149900, 8, 21, 3);
        l = line("103", "厦门鼓浪屿4日游", 1, "广州", "鹭岛假期", "0592-8888003", "13", 219900, 77, 0xf4a62a);
        suit(l, "1031", "经济型酒店", 189900, 15, 5, 4);
        suit(l, "1032", "海景客栈", 209900, 6, 12, 4);
        l = line("104", "广州-北京往返机票", 2, "广州", "蓝天票务", "020-88880004", "14", 189900, 300, 0x8a6de9);
        suit(l, "1041", "经济舱往返", 139900, 30, 3, 4);
        l = line("105", "长江三峡游轮5日", 3, "重庆", "长江游轮", "023-88880005", "15", 459900, 18, 0x1f6f8b);
        suit(l, "1051", "标准内舱", 399900, 12, 35, 5);
        suit(l, "1052", "阳台房", 499900, 6, 49, 5);
        l = line("106", "大理丽江6日游", 1, "昆明", "彩云之南旅行社", "0871-8888006", "16", 329900, 9, 0xc0392b);
        suit(l, "1061", "标准团", 279900, 0, 30, 6);
        l.onSale = false;

        String[][] words = {{"三亚", "120"}, {"桂林", "98"}, {"厦门", "87"}, {"游轮", "66"}, {"机票", "54"}, {"自由行", "43"}, {"北京", "35"}};
        for (String[] w : words) hotWords.put(w[0], Integer.parseInt(w[1]));

        promo(activities, "31", "暑期亲子季", "带上孩子去旅行，亲子线路低至8折", 0, 0, 0xff8c42);
        promo(activities, "32", "新用户注册送50元", "注册即领新人专享券", 0, 0, 0xe74c3c).login = true;
        promo(activities, "33", "秋季赏枫", "赏枫线路即将上线，敬请期待", 0, 0, 0xd35400).status = 0;
        promo(activities, "34", "海岛狂欢节", "三亚、厦门海岛游特惠", 0, 0, 0x16a085);
        promo(activities, "35", "会员日", "每月18日会员专享折扣", 0, 0, 0x8e44ad).login = true;
        Promo head = promo(groupBuys, "36", "全民拼团", "邀请好友一起拼团，人越多价越低", 0, 0, 0x27ae60);
        head.login = true;
        promo(groupBuys, "61", "桂林两日拼团", "三人成团", 69900, 99900, 0x2ecc71).gnum = "128";
        promo(groupBuys, "62", "厦门三日拼团", "五人成团", 89900, 129900, 0x1abc9c).gnum = "86";
        promo(goods, "51", "旅行颈枕", "记忆棉U型枕", 3900, 6900, 0x95a5a6);
        promo(goods, "52", "20寸拉杆箱", "登机箱", 29900, 45900, 0x34495e);
        promo(goods, "53", "防晒霜", "SPF50", 5900, 8900, 0xf1c40f);
        promo(goods, "54", "户外背包", "30升", 12900, 19900, 0x2c3e50);
        promo(goods, "55", "游轮纪念模型", "限量版", 8900, 12900, 0x2980b9);
        promo(goods, "56", "景区门票套票", "桂林三景联票", 19900, 29900, 0x27ae60);

        // The demo account: 13800000000 / 123456
        User u = newUser("13800000000", "123456");
        u.nickname = "小宝";
        u.email = "demo@example.com";
        u.sex = "男";
        u.avatar = url("img/avatar.png");
        u.money = 8800;
        u.messages.get(0).addTime = now() - 60 * 86400L; // registered long ago; ids follow time
        u.messages.get(0).read = true;
        message(u, "订单已确认", "您的订单已由商家确认，祝您旅途愉快。", now() - 86400, true);
        message(u, "出行提醒", "您预订的长江三峡游轮5日即将出发，请提前两小时到达码头。", now() - 1800, false);
        Contact a = new Contact();
        a.id = newId(); a.name = "张三"; a.mobile = "13900000001"; a.email = "zhangsan@example.com"; a.idcard = "110101199001011234";
        Contact b = new Contact();
        b.id = newId(); b.name = "李四"; b.mobile = "13900000002"; b.passport = "E12345678";
        u.contacts.add(a);
        u.contacts.add(b);
        u.favors.add("101");
        u.favors.add("106");
        order(u, suit("1031"), 2, 2, 1, day(-10), 25);              // travelled, not yet commented
        Order done = order(u, suit("1011"), 1, 2, 1, day(-30), 40);  // travelled and commented
        done.comment = true;
        // comments oldest first, so ids follow time
        comment("101", "旅行达人", 5, "酒店干净，行程安排合理，导游很贴心。", 30, 0);
        comment("101", u.displayName(), 5, "第二次来三亚了，依旧满意！", 28, 0);
        comment("101", "小鱼", 4, "海水很蓝，就是自由活动时间有点少。", 12, 1);
        comment("102", "阿杰", 5, "漓江风景太美了，竹筏很好玩。", 9, 2);
        comment("102", "桂花糕", 3, "景色不错，吃得一般。", 6, 0);
        comment("103", "鹭岛游客", 4, "鼓浪屿值得一去，客栈很有特色。", 4, 1);
        order(u, suit("1051"), 2, 2, 0, suit("1051").startDay, 2);  // paid, awaiting the merchant
        order(u, suit("1012"), 1, 0, 0, suit("1012").startDay, 0);  // unpaid
    }
}
