/*
 * Drives the login screens against the StandInServer rule and LoginApi's view of it (SMS codes,
 * passwords, invites, WeChat codes and bans), using LoginFlow's start, click and until helpers.
 * Before each test, consented() clears the first-run flag and configures Realm. After each test,
 * closeAll destroys every screen that LoginFlow.start opened. The tests assert on toasts, on the
 * next activity a screen started, on the session values in UserPreferences, and on the server's
 * maps. Validation toasts are read right after a click, while server answers are awaited with
 * until or untilToast.
 */
package com.lanrazo.taozhemai.ui.activity.login;

import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.click;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.start;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.toast;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.until;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.untilToast;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.ApiClient;
import app.net.api.ApiService;
import server.LoginApi;
import server.StandInServer;
import session.UserPreferences;

/** Logging in by code, password and WeChat, binding a phone, resetting a password, the ban notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The tests build invalid numbers (ten digits, or a wrong first digit) next to this one to
     * trigger the input_correct_phone toast.
     */
    static final String PHONE = "13812345678";

    @Rule
    public StandInServer server = new StandInServer();

    /** As after the first-run consent on the splash screen: the app's store is set up. */
    public static void consented() {
        // This is public static so AccountTest can set up the same state before it saves a
        // session.
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().setRealm();
    }

    @Before
    public void consent() {
        consented();
    }

    @After
    public void close() {
        // Screens are destroyed after every test, so their bus observers do not outlive it.
        LoginFlow.closeAll();
    }

    LoginApi api() {
        // LoginApi is looked up from the rule on every call, so each read sees the server's
        // current maps.
        return LoginApi.of(server);
    }

    /** Waits for the SMS the stand-in sends to a phone and reads it. */
    String sms(String phone) {
        // The SMS is sent asynchronously, so the map is polled until the phone appears and then
        // read.
        until(() -> api().smsCodes.containsKey(phone));
        return api().smsCodes.get(phone);
    }

    Intent started(android.app.Activity from, Class<?> screen) {
        // peek waits without consuming the intent; get then removes it, so a later call sees the
        // following start.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void codeLoginMakesANewAccountWithAnInviteAndFinishesTheLoginScreens() {
        StandInServer.User inviter = server.register("13900000001", "Ann");
        LoginWithCodeActivity a = start(LoginWithCodeActivity.class);
        a.etPhone.setText(PHONE);
        // The agreement is checked before the phone format, so an unticked box gives
        // read_agreement_tip even with a valid phone.
        click(a.btnSendCode);
        assertEquals(a.getString(R.string.read_agreement_tip), toast());
        a.cbAgreement.setChecked(true);
        a.etPhone.setText("1381234567");
        click(a.btnSendCode);
        assertEquals(a.getString(R.string.input_correct_phone), toast());

        a.etPhone.setText(PHONE);
        click(a.btnSendCode);
        String code = sms(PHONE);
        // a phone with no account needs an invite code: the field shows and is required
        until(() -> a.etInviteCode.getVisibility() == View.VISIBLE);
        a.etCode.setText(code);
        click(a.btnLogin);
        // With a correct code but an empty invite field, the screen stops locally with
        // input_invite_code.
        assertEquals(a.getString(R.string.input_invite_code), toast());
        // This always differs from the real code: if the SMS code is "000000", "111111" is typed,
        // otherwise "000000".
        a.etCode.setText(code.equals("000000") ? "111111" : "000000");
        a.etInviteCode.setText(inviter.alias);
        click(a.btnLogin);
        untilToast("wrong verification code");

        a.etCode.setText(code);
        click(a.btnLogin);
        // A successful login finishes the screen and saves the alias and token of the server's
        // user for this phone. The inviter's alias is recorded as the referrer.
        until(a::isFinishing);
        StandInServer.User me = api().byPhone(PHONE);
        assertEquals(me.alias, UserPreferences.getAlias());
        assertEquals(me.token, UserPreferences.getToken());
        assertTrue(UserPreferences.getIsLogin());
        assertEquals(inviter.alias, api().invitedBy.get(me.alias));
    }

    @Test
    public void passwordLoginChecksItsFieldsAndEndsTheOlderSession() {
        StandInServer.User u = server.register(PHONE, "Bob");
        api().passwords.put(u.alias, "secret1");
        // The token is read before logging in, because the login replaces u.token in place.
        String oldToken = u.token;
        LoginWithPwdActivity a = start(LoginWithPwdActivity.class);
        // the forgotten password and code login are reached from here
        click(a.findViewById(R.id.tv_forgetPassword));
        // started consumes the intent, so the next check sees only the code-login start.
        started(a, ForgetPasswordActivity.class);
        click(a.findViewById(R.id.iv_login_code));
        started(a, LoginWithCodeActivity.class);
        a.cbAgreement.setChecked(true);
        // The checks run in a fixed order: an empty phone, then a bad format, then an empty
        // password, one toast per click.
        click(a.btnLogin);
        assertEquals(a.getString(R.string.input_phone), toast());
        a.etPhone.setText("2381234567");
        click(a.btnLogin);
        assertEquals(a.getString(R.string.input_correct_phone), toast());
        a.etPhone.setText(PHONE);
        click(a.btnLogin);
        assertEquals(a.getString(R.string.input_password), toast());
        a.etPassword.setText("secret2");
        click(a.btnLogin);
        untilToast("wrong phone number or password");
        // A refused password leaves the screen open for another try.
        assertFalse(a.isFinishing());

        a.etPassword.setText("secret1");
        click(a.btnLogin);
        until(a::isFinishing);
        assertEquals(u.alias, UserPreferences.getAlias());
        assertEquals(u.token, UserPreferences.getToken());
        // the login started a new session: the older token now answers 6007
        assertNotEquals(oldToken, u.token);
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // The old token is sent straight through ApiClient; toBlocking().first() waits for the
        // single answer and reads its code.
        assertEquals(StandInServer.TOKEN_EXPIRED, service.validateUser(u.alias, oldToken).toBlocking().first().getCode());
    }

    @Test
    public void wechatLoginWithoutAPhoneGoesOnToBindOne() {
        StandInServer.User inviter = server.register("13900000001", "Ann");
        LoginWithPwdActivity pwd = start(LoginWithPwdActivity.class);
        pwd.cbAgreement.setChecked(true);
        // no WeChat app here: the SDK is not asked
        click(pwd.findViewById(R.id.iv_login_wx));
        assertEquals(pwd.getString(R.string.wx_invalid), toast());
        // This error answer carries the password screen's state and is reported there as
        // cancelled.
        wechatAnswers(-2, "", "LoginWithPwd");
        assertEquals(pwd.getString(R.string.app_is_cancel_wechat_info), toast());

        // the code screen takes the answers to its own request (state "LoginWithCode")
        LoginWithCodeActivity code = start(LoginWithCodeActivity.class);
        // A successful answer for a WeChat account with no phone leads to BindPhoneActivity, with
        // the new account's alias and token as extras.
        wechatAnswers(0, "wx-code-1", "LoginWithCode");
        Intent bind = started(code, BindPhoneActivity.class);
        StandInServer.User wx = server.users.get(bind.getStringExtra("alias"));
        assertEquals(wx.token, bind.getStringExtra("token"));
        assertEquals("wx-code-1", api().wechat.get(wx.alias));
        // The password screen started nothing, so an answer with another screen's state is ignored
        // there.
        assertTrue(shadowOf(pwd).peekNextStartedActivity() == null);

        BindPhoneActivity b = start(BindPhoneActivity.class, bind);
        b.etPhone.setText(PHONE);
        click(b.btnSendCode);
        String sms = sms(PHONE);
        until(() -> b.etInviteCode.getVisibility() == View.VISIBLE);
        b.etCode.setText(sms);
        // The first confirm, with the invite field still empty, is refused with the input_code
        // toast.
        click(b.btnSure);
        assertEquals(b.getString(R.string.input_code), toast());
        b.etInviteCode.setText(inviter.alias);
        click(b.btnSure);
        until(b::isFinishing);
        // Binding finishes the bind screen and the code screen that opened it. The server user
        // gets the phone, and the session is saved with the WeChat flag.
        assertTrue(code.isFinishing());
        assertEquals(PHONE, wx.phone);
        assertEquals(wx.alias, UserPreferences.getAlias());
        assertTrue(UserPreferences.getHaveWechat());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        StandInServer.User u = server.register(PHONE, "Bob");
        ForgetPasswordActivity f = start(ForgetPasswordActivity.class);
        // Asking for a code with no phone is refused locally with input_phone.
        click(f.btnSendCode);
        assertEquals(f.getString(R.string.input_phone), toast());
        f.etPhone.setText(PHONE);
        click(f.btnSendCode);
        // The success toast is awaited before the SMS is read, so the request has reached the
        // server.
        untilToast(f.getString(R.string.send_code_success));
        f.etCode.setText(sms(PHONE));
        f.etNewPwd.setText("newpass1");
        f.etConfirmPwd.setText("newpass2");
        click(f.btnConfirm);
        // Differing entries are caught locally, before any request, and the screen stays open.
        assertEquals(f.getString(R.string.two_password_is_not_same), toast());
        f.etConfirmPwd.setText("newpass1");
        click(f.btnConfirm);
        until(f::isFinishing);
        assertEquals("newpass1", api().passwords.get(u.alias));
    }

    @Test
    public void aBannedAccountGetsTheNoticeAndStaysLoggedOut() {
        StandInServer.User u = server.register(PHONE, "Bob");
        api().passwords.put(u.alias, "secret1");
        // The ban stores a reason, which BanAccountActivity shows verbatim.
        api().ban(u, "Banned for spam");
        LoginWithPwdActivity a = start(LoginWithPwdActivity.class);
        a.cbAgreement.setChecked(true);
        a.etPhone.setText(PHONE);
        a.etPassword.setText("secret1");
        click(a.btnLogin);
        Intent notice = started(a, BanAccountActivity.class);
        // A banned login opens the notice instead of finishing, and the session is not marked
        // logged in.
        assertFalse(a.isFinishing());
        assertFalse(UserPreferences.getIsLogin());

        BanAccountActivity b = start(BanAccountActivity.class, notice);
        assertEquals("Banned for spam", b.mTvAccountStatus.getText().toString());
        // The notice shows LoginApi's service QQ number and makes the phone row visible.
        assertEquals(LoginApi.SERVICE_QQ, b.mTvNum.getText().toString());
        assertEquals(View.VISIBLE, b.mLlPhone.getVisibility());
    }
}
