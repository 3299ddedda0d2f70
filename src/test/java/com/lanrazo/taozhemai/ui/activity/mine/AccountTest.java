/*
 * Checks account screens for a user who is already logged in: setting a password, associating
 * WeChat, and the forced logout triggered by a 6007 answer or a socket push. @Before reuses
 * LoginTest.consented, registers a user on the StandInServer rule and saves its alias, token and
 * login flag. @After closes the screens opened through LoginFlow.start. WeChat replies arrive
 * through LoginFlow.wechatAnswers, and the logout tests read the newest dialog from ShadowDialog.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.click;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.start;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.toast;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.until;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.wechatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.login.LoginFlow;
import com.lanrazo.taozhemai.ui.activity.login.LoginTest;
import com.lanrazo.taozhemai.ui.activity.login.LoginWithPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import app.crypto.RsaUtils;
import app.net.ApiClient;
import app.net.api.ApiService;
import server.LoginApi;
import server.StandInServer;
import session.UserPreferences;

/** Forced logout (6007, or a login on another phone), set the password, associate WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The same number registers the user and keys the SMS map, because codes go to the account's
     * own phone.
     */
    static final String PHONE = "13812345678";

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * The server's user object, whose fields change as the server handles requests.
     */
    StandInServer.User me;

    LoginApi api() {
        return LoginApi.of(server);
    }

    @Before
    public void logIn() {
        // The store is set up and the first-run flag cleared before the session is saved, as after
        // the splash consent.
        LoginTest.consented();
        me = server.register(PHONE, "Bob");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
    }

    @After
    public void close() {
        LoginFlow.closeAll();
    }

    /** Clicks the confirm of the question dialog the screen shows. */
    static void confirmDialog() {
        // The newest dialog must be showing; its confirm control is tv_confirm.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.tv_confirm));
    }

    @Test
    public void passwordIsSetAfterAnSmsToTheAccountPhoneAndThenLogsIn() {
        SetPasswordActivity p = start(SetPasswordActivity.class);
        // An empty code is reported first, before the passwords are compared.
        click(p.btnConfirm);
        assertEquals(p.getString(R.string.input_code), toast());
        p.etCode.setText("123456");
        p.etNewPwd.setText("abc123");
        p.etPwdConfirm.setText("abc124");
        // The button is disabled while the entries differ, but performClick still runs its
        // listener, which shows the mismatch toast.
        assertFalse(p.btnConfirm.isEnabled());
        click(p.btnConfirm);
        assertEquals(p.getString(R.string.two_password_is_not_same), toast());

        // No phone is typed: the code goes to the account phone, PHONE.
        click(p.btnSendCode);
        until(() -> api().smsCodes.containsKey(PHONE));
        p.etPwdConfirm.setText("abc123");
        // the code typed is the one checked
        String code = api().smsCodes.get(PHONE);
        // Only the first digit is changed, so the code is always wrong: for example "123456"
        // becomes "223456", and anything not starting with 1 gets a leading 1.
        p.etCode.setText((code.startsWith("1") ? "2" : "1") + code.substring(1));
        click(p.btnConfirm);
        until(() -> "wrong verification code".equals(toast()));
        // The refused attempt stores no password on the server.
        assertFalse(api().passwords.containsKey(me.alias));
        p.etCode.setText(code);
        // The button enables only once there is a code and both entries match.
        assertTrue(p.btnConfirm.isEnabled());
        click(p.btnConfirm);
        until(p::isFinishing);
        assertEquals("abc123", api().passwords.get(me.alias));
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // A direct password login with the RSA-encrypted new password returns code 0.
        assertEquals(0, service.loginWithPwd(PHONE, RsaUtils.encryptByPublicKey("abc123"), "").toBlocking().first().getCode());
    }

    @Test
    public void wechatIsAssociatedWithTheAuthorisedCode() {
        BindWxActivity w = start(BindWxActivity.class);
        click(w.findViewById(R.id.btn_bind));
        // Binding before a WeChat code exists is refused with bind_wechat_choose.
        assertEquals(w.getString(R.string.bind_wechat_choose), toast());
        click(w.ivChooseWeChat);
        // With no WeChat app installed, choosing WeChat gives wx_invalid instead of asking the
        // SDK.
        assertEquals(w.getString(R.string.wx_invalid), toast());
        // answers to the login screens' requests are not this screen's
        wechatAnswers(0, "wx-code-0", "LoginWithPwd");
        wechatAnswers(0, "wx-code-7", "app_auth");
        // Only the app_auth answer sets wxCode; the earlier LoginWithPwd answer left it alone.
        assertEquals("wx-code-7", w.wxCode);
        click(w.findViewById(R.id.btn_bind));
        until(w::isFinishing);
        assertEquals("wx-code-7", api().wechat.get(me.alias));
        assertTrue(UserPreferences.getHaveWechat());
    }

    @Test
    public void anExpiredSessionLogsOutWithANoticeLeadingToLogin() {
        // A password is set so the direct login below can succeed.
        api().passwords.put(me.alias, "secret1");
        BindWxActivity w = start(BindWxActivity.class);
        // The screen now holds a code, so the bind click sends a request.
        wechatAnswers(0, "wx-code-8", "app_auth");
        // the account logs in on another phone, which ends this session: the next call answers 6007
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // This login gives me a new token, so the token the app saved becomes stale.
        assertEquals(0, service.loginWithPwd(PHONE, RsaUtils.encryptByPublicKey("secret1"), "").toBlocking().first().getCode());
        click(w.findViewById(R.id.btn_bind));
        // The logout dialog is shown after the network answer, so it is polled for.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(w.getString(R.string.login_overdue), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(UserPreferences.getIsLogin());
        // The session is cleared and the failed bind left nothing on the server.
        assertFalse(api().wechat.containsKey(me.alias));
        confirmDialog();
        // Confirming the dialog opens LoginWithPwdActivity.
        assertEquals(LoginWithPwdActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginOnAnotherPhoneEndsThisOneOverTheSocket() {
        BindWxActivity w = start(BindWxActivity.class);
        // The service is created and started so it opens the socket for the saved session before
        // the push.
        ServiceController<WebSocketClientService> socket = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 1);
        // what the stand-in's socket sends an older connection when the account connects elsewhere
        server.push(me.alias, "[{\"code\":0,\"msg\":\"logged in on another phone\"}]");
        // The push is handled off the main thread, so the dialog is polled for.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(w.getString(R.string.logout_other_phone_login), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(UserPreferences.getIsLogin());
        // The service is destroyed so its socket does not outlive the test.
        socket.destroy();
    }
}
