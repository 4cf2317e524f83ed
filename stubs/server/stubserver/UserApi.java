// Stand-in for the shop's HTTP server (not the real server): accounts, SMS codes, profile, wallet,
// coupons, messages, feedback, update info and the splash slogan.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** /api/User/*, /api/Message/*, /api/Feedback/Send, /api/Soft/Update and /api/Line/Slogan. */
final class UserApi {
    private final Store s;

    UserApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Endpoint> api) {
        api.put("/User/SmsHand", this::smsHand);
        api.put("/User/SmsCode", r -> smsSend(r, "register"));
        api.put("/User/SmsPass", r -> smsSend(r, "reset"));
        api.put("/User/Register", this::signUp);
        api.put("/User/Login", this::login);
        api.put("/User/Logout", this::logout);
        api.put("/User/ChangePass", this::changePass);
        api.put("/User/Profile", this::profile);
        api.put("/User/Wallet", r -> Json.obj("money", s.auth(r).money));
        api.put("/User/Coupon", this::coupons);
        api.put("/User/CouponReceive", this::couponReceive);
        api.put("/Message/List", this::messages);
        api.put("/Message/Delete", this::deleteMessages);
        api.put("/Message/Checknew", r -> Json.obj("count", s.unread(s.auth(r))));
        api.put("/Feedback/Send", this::feedback);
        api.put("/Soft/Update", r -> Json.obj("version_name", Store.UPDATE_VERSION_NAME,
                "version_code", String.valueOf(Store.UPDATE_VERSION_CODE),
                "url", s.url("download/xbshop-" + Store.UPDATE_VERSION_NAME + ".apk"),
                "alert", "1. 新增拼团活动\n2. 订单页面优化\n3. 修复已知问题"));
        api.put("/Line/Slogan", r -> Json.obj("id", "1", "url", s.url("img/slogan.png"), "bgcolor", "F47517",
                "duringtime", "3000"));
    }

    private static String phone(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Fail("1", "请输入正确的手机号");
        return mobile;
    }

    private static String password(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw new StubServer.Fail("1", "密码长度应为6-20位");
        return pwd;
    }

    private Object smsHand(Req r) {
        return Json.obj("code", s.issueHandCode(phone(r.str("mobile"))));
    }

    /** SmsCode (register) and SmsPass (reset): mobile is XBNative.AES(phone, code from SmsHand). */
    private Object smsSend(Req r, String purpose) {
        String phone = s.decryptMobile(r.str("mobile"));
        if (phone == null) throw new StubServer.Fail("1", "验证信息无效，请重新获取验证码");
        boolean known = s.users.containsKey(phone);
        if (purpose.equals("register") && known) throw new StubServer.Fail("1", "该手机号已注册");
        if (purpose.equals("reset") && !known) throw new StubServer.Fail("1", "该手机号未注册");
        s.sendSms(phone, purpose);
        return Json.obj("time", 60);
    }

    private Object loginResult(Store.User u) {
        return Json.obj("token", s.login(u), "sex", u.sex, "url", u.avatar, "nickname", u.nickname, "email", u.email,
                "no_pay_count", s.noPay(u), "message_count", s.unread(u), "comment_count", s.noComment(u));
    }

    private Object signUp(Req r) {
        String phone = phone(r.str("user_name"));
        if (s.users.containsKey(phone)) throw new StubServer.Fail("1", "该手机号已注册");
        String pwd = password(r.str("user_pwd"));
        s.useSmsCode(phone, "register", r.str("code"));
        return loginResult(s.newUser(phone, pwd));
    }

    private Object login(Req r) {
        Store.User u = s.users.get(r.str("user_name"));
        if (u == null || !u.password.equals(r.str("user_pwd"))) throw new StubServer.Fail("1", "手机号或密码错误");
        return loginResult(u);
    }

    private Object logout(Req r) {
        s.auth(r);
        s.tokens.remove(r.str("token"));
        return "";
    }

    private Object changePass(Req r) {
        String phone = phone(r.str("user_name"));
        Store.User u = s.users.get(phone);
        if (u == null) throw new StubServer.Fail("1", "该手机号未注册");
        String pwd = password(r.str("user_pwd"));
        s.useSmsCode(phone, "reset", r.str("code"));
        u.password = pwd;
        s.tokens.values().removeIf(x -> x == u); // signed out everywhere
        return "";
    }

    /** Text fields nickname, email, sex (0/1/2 or 保密/男/女) and an optional avatar file part pic. */
    private Object profile(Req r) {
        Store.User u = s.auth(r);
        String email = r.str("email");
        if (r.has("email") && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new StubServer.Fail("1", "邮箱格式不正确");
        if (r.has("nickname") && r.str("nickname").length() > 20) throw new StubServer.Fail("1", "昵称不能超过20个字");
        Req.Upload pic = r.files.get("pic");
        if (pic != null && Assets.sniff(pic.data)[0].equals("application/octet-stream"))
            throw new StubServer.Fail("1", "头像必须是图片");
        if (r.has("nickname")) u.nickname = r.str("nickname");
        if (r.has("email")) u.email = email;
        if (r.has("sex")) {
            String sex = r.str("sex");
            u.sex = sex.equals("1") || sex.equals("男") ? "男" : sex.equals("2") || sex.equals("女") ? "女" : "";
        }
        if (pic != null) u.avatar = s.saveUpload(pic);
        return Json.obj("url", u.avatar, "nickname", u.nickname, "email", u.email, "sex", u.sex);
    }

    private Object coupons(Req r) {
        List<Object> list = Json.arr();
        for (Store.Coupon c : s.auth(r).coupons) {
            Map<String, Object> m = Json.obj("id", c.id, "url", c.image, "type", c.type, "activity_id", c.activityId,
                    "worth", c.worth, "name", c.name, "content", c.content, "numbers", c.numbers, "status", c.status,
                    "starttime", c.startTime, "expiretime", c.expireTime);
            if (c.addTime > 0) m.put("addtime", c.addTime);
            list.add(m);
        }
        return list;
    }

    private Object couponReceive(Req r) {
        Store.User u = s.auth(r);
        for (Store.Coupon c : u.coupons) {
            if (c.id.equals(r.str("id"))) {
                if (c.status != 0) throw new StubServer.Fail("1", "您已领取过该优惠券");
                c.status = 1;
                c.addTime = Store.now();
                return "";
            }
        }
        throw new StubServer.Fail("1", "优惠券不存在");
    }

    /** Newest first; bottomid = the last id already shown; the page is marked read once sent. */
    private Object messages(Req r) {
        Store.User u = s.auth(r);
        List<Store.Message> all = new ArrayList<>(u.messages);
        all.sort(Comparator.comparingInt((Store.Message m) -> m.id).reversed());
        int bottom = r.num("bottomid", Integer.MAX_VALUE);
        int size = Math.max(1, r.num("pagesize", 10));
        List<Object> data = Json.arr();
        List<Store.Message> shown = new ArrayList<>();
        for (Store.Message m : all) {
            if (m.id >= bottom || shown.size() >= size) continue;
            shown.add(m);
            data.add(Json.obj("id", String.valueOf(m.id), "title", m.title, "body", m.body, "isread", m.read ? "1" : "0",
                    "addtime", m.addTime));
        }
        for (Store.Message m : shown) m.read = true;
        return Json.obj("data", data, "time", Store.now());
    }

    private Object deleteMessages(Req r) {
        Store.User u = s.auth(r);
        Set<String> ids = new HashSet<>(Arrays.asList(r.str("id").split(",")));
        if (!u.messages.removeIf(m -> ids.contains(String.valueOf(m.id)))) throw new StubServer.Fail("1", "消息不存在");
        return "";
    }

    private Object feedback(Req r) {
        Store.User u = s.guest(r);
        String content = r.str("content");
        if (content.isEmpty()) throw new StubServer.Fail("1", "反馈内容不能为空");
        if (content.length() > 500) throw new StubServer.Fail("1", "反馈内容不能超过500字");
        s.feedback.add(Json.obj("mobile", u == null ? "" : u.mobile, "content", content, "guid", r.str("guid"),
                "time", Store.now()));
        return "";
    }
}
