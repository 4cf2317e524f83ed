package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.DalbeTo.holder.IntHolder;
import com.calvedor.xbshop.config.XBNative;
import com.calvedor.xbshop.session.UserSession;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Register, log in, reset the password and lose the session, as the account screens do it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountApiTest {
    private ApiServer api;

    @Before
    public void setUp() {
        api = new ApiServer();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** SmsHand, then the phone AES-encrypted with its code to SmsCode or SmsPass; the SMS's code. */
    private String requestSmsCode(String phone, boolean register) {
        Reply hand = new Reply();
        ApiRequests.smsHandRequest(hand, phone);
        StringBuffer code = new StringBuffer();
        Reply.ok(ResponseParser.parseCode(hand.await(), code));
        Reply sms = new Reply();
        IntHolder countdown = new IntHolder(0);
        if (register) {
            ApiRequests.smsCodeRequest(sms, XBNative.AES(phone, code.toString()));
            Reply.ok(ResponseParser.parseTime2(sms.await(), countdown));
        } else {
            ApiRequests.smsPassRequest(sms, XBNative.AES(phone, code.toString()));
            Reply.ok(ResponseParser.parseTime(sms.await(), countdown));
        }
        assertEquals(60, countdown.value);
        Matcher m = Pattern.compile("验证码是(\\d{6})").matcher(api.server.lastSmsText(phone));
        assertTrue(m.find());
        return m.group(1);
    }

    private String login(String phone, String password) {
        Reply r = new Reply();
        ApiRequests.loginRequest(r, phone, password);
        return ResponseParser.parseLoginWithCounts(r.await(), phone, password);
    }

    @Test
    public void registersWithSmsCodeLogsInAgainAfterRestartAndRejectsWrongPassword() throws Exception {
        String phone = "13712345678";
        String code = requestSmsCode(phone, true);
        Reply reg = new Reply();
        ApiRequests.registerRequest(reg, phone, "secret88", code);
        Reply.ok(ResponseParser.parseLogin(reg.await(), phone, "secret88"));
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedIn());
        assertEquals(phone, session.getUserName());

        // a new process: the main screen logs in again from what the session kept
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        session = UserSession.getInstance();
        assertTrue(session.hasCredentials());
        Reply.ok(login(session.getUserName(), session.getPassword()));
        assertTrue(session.isLoggedIn());
        assertEquals(1, session.getShippingCount()); // the welcome message is unread

        assertEquals("手机号或密码错误", login(ApiServer.DEMO_PHONE, "wrong-pass"));
        Reply.ok(login(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD));
        assertEquals("小宝", session.getNickname());
        assertEquals(1, session.getSex());
        assertEquals(1, session.getWaitingCount());
    }

    @Test
    public void resetPasswordExpiresTheOldTokenAndTheNewPasswordLogsIn() {
        api.loginDemo();
        String code = requestSmsCode(ApiServer.DEMO_PHONE, false);
        Reply reset = new Reply();
        ApiRequests.changePasswordRequest(reset, ApiServer.DEMO_PHONE, "newpass1", code);
        Reply.ok(ResponseParser.parseStatus5(reset.await()));

        // the token given before the reset is no longer known: flag -2 ends the session
        Reply wallet = new Reply();
        ApiRequests.walletRequest(wallet);
        assertEquals("登录信息已过期，请重新登录", ResponseParser.parseMoney(wallet.await(), new com.calvedor.xbshop.bean.XBCounter()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(UserSession.getInstance().hasCredentials());

        assertEquals("手机号或密码错误", login(ApiServer.DEMO_PHONE, ApiServer.DEMO_PASSWORD));
        Reply.ok(login(ApiServer.DEMO_PHONE, "newpass1"));
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}
