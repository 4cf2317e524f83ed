/*
 * Walks the account screens as a user would, starting from XBMainActivity after AppRun.start(). It
 * covers login with its validation toasts, registration and password reset with a code delivered
 * by SMS, editing the user centre, and the settings screen. Each step clicks real views by id and
 * then waits with AppRun.settle until a server answer has changed the screen, the session or the
 * toast. deliverSms broadcasts the server's last text to a phone as an incoming SMS, so the
 * screens' own listeners fill in the code.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Algorithm.JKFile;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: login, register, password reset, user centre and settings from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Opened fresh before every test, after start() has reset the server and session.
     */
    private XBMainActivity main;

    @Before
    public void startApp() {
        AppRun.start();
        main = AppRun.open(XBMainActivity.class, null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The stand-in's last SMS to phone, delivered as the phone delivers it (a GSM UCS-2 pdu). */
    private static void deliverSms(String phone) {
        // The body is the text the server last sent, so the code in it always matches the one the
        // server expects.
        byte[] body = AppRun.server.lastSmsText(phone).getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The first 17 bytes are the same header SmsShareManagerTest builds; the 18th is the body
        // length in bytes, so a 30-character body writes 60.
        pdu.write(new byte[] {0, 4, 8, (byte) 0x81, 1, (byte) 0x96, 0, 0, 0, 8, 0x51, 0x10, 0x10, 0x21, 0x43, 0x65, 0,
            (byte) body.length}, 0, 18);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu.toByteArray()});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // The broadcast is handled on the main looper, so this settle lets the receiver fill the
        // code field before the test reads it.
        AppRun.settle();
    }

    private XBLoginActivity openLogin() {
        click(main, R.id.login_button);
        // follow opens whatever the login button started, which the cast requires to be
        // XBLoginActivity.
        return (XBLoginActivity) AppRun.follow(main);
    }

    @Test
    public void login() {
        XBLoginActivity login = openLogin();
        click(login, R.id.btnNext);
        // Both empty-field toasts are read without settling, so they come straight from the click;
        // the phone is checked before the password.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.etPhone).requestFocus();
        // The clear icon shows once the phone field has focus, while it is still empty.
        assertEquals(View.VISIBLE, login.findViewById(R.id.jkivClear).getVisibility());
        type(login, R.id.etPhone, AppRun.DEMO_PHONE);
        click(login, R.id.btnNext);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPass, "654321");
        click(login, R.id.btnNext);
        // A wrong password fails only after the server answers, so the toast is awaited instead of
        // read at once.
        AppRun.settle(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        click(login, R.id.tvRegister);
        // Register is started for a result with request code 0; registerWithSmsCode feeds that
        // result back.
        assertEquals(0, shadowOf(login).getNextStartedActivityForResult().requestCode);
        click(login, R.id.tvForgetPass);
        assertEquals(XBForgotActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The second clear icon empties the password field.
        click(login, R.id.jkivClear2);
        assertEquals("", text(login, R.id.etPass));
        type(login, R.id.etPass, AppRun.DEMO_PASSWORD);
        click(login, R.id.btnNext);
        AppRun.settle(login::isFinishing);
        // A successful login finishes the screen with RESULT_OK and stores the phone as the user
        // name.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(AppRun.DEMO_PHONE, UserSession.getInstance().getUserName());
    }

    @Test
    public void registerWithSmsCode() {
        XBLoginActivity login = openLogin();
        click(login, R.id.tvRegister);
        XBRegisterActivity reg = (XBRegisterActivity) AppRun.follow(login);
        // et_password holds the phone number, and et_phone, used further down, holds the password.
        type(reg, R.id.et_password, "13912345678"); // the phone field (sic)
        click(reg, R.id.tv_login);
        // Waits until the countdown label starts with 重新获取(6; by then the code switcher shows its
        // second child.
        AppRun.settle(() -> text(reg, R.id.tv_timer).startsWith("重新获取(6"));
        assertEquals(1, ((ViewSwitcher) reg.findViewById(R.id.switcher_code)).getDisplayedChild());
        deliverSms("13912345678");
        String code = text(reg, R.id.et_code);
        // The code field is filled from the broadcast SMS: six characters long and found in the
        // server's message.
        assertTrue(code.length() == 6 && AppRun.server.lastSmsText("13912345678").contains(code));
        // Unticking the protocol disables submit; the second click ticks it again before
        // submitting.
        click(reg, R.id.iv_protocol);
        assertFalse(reg.findViewById(R.id.btn_submit).isEnabled());
        click(reg, R.id.iv_protocol);
        // The help icon switches the password field to show its text.
        click(reg, R.id.iv_help);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            ((EditText) reg.findViewById(R.id.et_phone)).getInputType());
        type(reg, R.id.et_phone, "secret1");
        click(reg, R.id.btn_submit);
        AppRun.settle(reg::isFinishing);
        assertEquals("13912345678", UserSession.getInstance().getUserName());
        // Login started register for a result; handing register's result code back makes login
        // finish with RESULT_OK as well.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, shadowOf(reg).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void forgotPasswordThenLoginWithTheNewOne() {
        XBLoginActivity login = openLogin();
        click(login, R.id.tvForgetPass);
        XBForgotActivity forgot = (XBForgotActivity) AppRun.follow(login);
        type(forgot, R.id.accountInput, AppRun.DEMO_PHONE);
        click(forgot, R.id.sendCodeText);
        // Same wait as in registration: the countdown label, then the second step showing.
        AppRun.settle(() -> text(forgot, R.id.hintText).startsWith("重新获取(6"));
        assertEquals(1, ((ViewSwitcher) forgot.findViewById(R.id.stepSwitcher)).getDisplayedChild());
        deliverSms(AppRun.DEMO_PHONE);
        // passwordInput holds the SMS code and codeInput holds the new password.
        assertEquals(6, text(forgot, R.id.passwordInput).length()); // the code field (sic)
        type(forgot, R.id.codeInput, "newpass1"); // the new password (sic)
        click(forgot, R.id.submitButton);
        AppRun.settle(forgot::isFinishing);
        assertEquals("密码重置成功，请用新密码登录", ShadowToast.getTextOfLatestToast());
        // The login screen is still open after the reset, and the new password logs the demo user
        // in.
        type(login, R.id.etPhone, AppRun.DEMO_PHONE);
        type(login, R.id.etPass, "newpass1");
        click(login, R.id.btnNext);
        AppRun.settle(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    /**
     * Runs in native graphics mode, so bitmaps in this test are drawn for real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userCentreEditsAndSavesWithAPickedAvatar() {
        AppRun.loginDemo();
        click(main, R.id.avatar_icon);
        ActivityController<XBUserCenterActivity> uc =
            AppRun.controller(XBUserCenterActivity.class, shadowOf(main).getNextStartedActivity());
        // The phone is shown masked, keeping the first three and last four digits: 13800000000
        // becomes 138****0000.
        assertEquals("小宝|demo@example.com|男|138****0000", text(uc.get(), R.id.nickname) + "|"
            + text(uc.get(), R.id.email) + "|" + text(uc.get(), R.id.sex) + "|" + text(uc.get(), R.id.phone));
        type(uc.get(), R.id.nickname, "大宝");
        // recreate() rebuilds the activity, so uc.get() returns a new instance afterwards.
        uc.recreate(); // rotation keeps the edit and the avatar
        XBUserCenterActivity centre = uc.get();
        assertEquals("大宝", text(centre, R.id.nickname));
        assertNotNull(((BitmapDrawable) ((ImageView) centre.findViewById(R.id.avatar)).getDrawable()).getBitmap());
        click(centre, R.id.avatar);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从手机相册选择
        Activity picker = AppRun.follow(centre);
        // The picker started its own request for a result; it is answered with RESULT_OK and a 40
        // by 30 bitmap under data, and pause then resume brings the user centre back to the front.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
            new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        uc.pause().resume();
        click(centre, R.id.sexLayout);
        // Item 2 of the sex list is 女, saved as sex 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("女", text(centre, R.id.sex));
        // Back with unsaved edits asks whether to save instead of leaving; the screen finishes
        // only once the save has been answered.
        centre.onBackPressed();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("是否要保存修改资料", ((TextView) prompt.findViewById(R.id.dialog_message)).getText().toString());
        prompt.findViewById(R.id.dialog_left_button).performClick(); // 保存
        AppRun.settle(centre::isFinishing);
        UserSession s = UserSession.getInstance();
        assertEquals("大宝", s.getNickname());
        assertEquals(2, s.getSex());
        // The saved avatar URL lies under /upload/ on the server.
        assertTrue(s.getAvatarUrl().contains("/upload/"));
    }

    @Test
    public void settings() throws Exception {
        AppRun.loginDemo();
        // A 3 × 1048576-byte file in the public cache makes the cache size read 3.00M.
        JKFile.WriteFile(JKFile.GetPublicCachePath() + "/Share/old.png", new byte[3 * 1048576]);
        click(main, R.id.set_layout);
        XBSetActivity set = (XBSetActivity) AppRun.follow(main);
        assertEquals("3.00M", text(set, R.id.tv_cache));
        assertEquals("手机号：138****0000", text(set, R.id.tv_user));
        // Ids and actions differ: layout_update clears the cache, layout_address checks for a new
        // version, and layout_cache opens the version screen.
        click(set, R.id.layout_update);
        assertEquals("0.00M", text(set, R.id.tv_cache));
        click(set, R.id.layout_address);
        // The update dialog appears only after the server answers, so the wait checks that the
        // latest dialog is showing and has a title view.
        AppRun.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString()
            .startsWith("检测到新版本"));
        click(set, R.id.layout_cache);
        assertEquals("版本号 1", text(AppRun.follow(set), R.id.versionText));
        click(set, R.id.layout_terms);
        // Terms and version open a screen whose Url extra ends in help pages 69 and 70.
        assertTrue(shadowOf(set).getNextStartedActivity().getStringExtra("Url").endsWith("/mobile/help/show/69"));
        click(set, R.id.layout_version);
        assertTrue(shadowOf(set).getNextStartedActivity().getStringExtra("Url").endsWith("/mobile/help/show/70"));
        click(set, R.id.layout_about);
        assertTrue(AppRun.follow(set) instanceof XBContactUsActivity);
        // layout_account logs out; the account row is then hidden and the logout row removed from
        // the layout.
        click(set, R.id.layout_account);
        AppRun.settle(() -> !UserSession.getInstance().isLoggedIn());
        assertEquals(View.INVISIBLE, set.findViewById(R.id.layout_account).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.layout_logout).getVisibility());
    }
}
