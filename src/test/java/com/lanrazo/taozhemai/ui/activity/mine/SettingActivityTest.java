/*
 * Checks the two account actions on the settings screen: logging out and cancelling the account.
 * Before each test, a registered server user's alias and token are saved as the app's session and
 * the login flag is set, so SettingActivity opens signed in; afterwards every screen LoginFlow
 * opened is closed. Each test clicks a settings row, confirms the question dialog through
 * confirmDialog, and waits until the screen finishes. It then checks the server side (a new token,
 * or the user removed), the local login flag, and which screen came next.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.click;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.start;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.toast;
import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.login.LoginFlow;
import com.lanrazo.taozhemai.ui.activity.login.LoginTest;
import com.lanrazo.taozhemai.ui.activity.login.LoginWithPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import session.UserPreferences;

/** From the settings screen: log out, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public StandInServer server = new StandInServer();

    StandInServer.User me;

    @Before
    public void logIn() {
        // The consent step from LoginTest runs first, and only then is the server user's session
        // written into UserPreferences.
        LoginTest.consented();
        me = server.register("13812345678", "Bob");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
    }

    @After
    public void close() {
        LoginFlow.closeAll();
    }

    Intent startedFromApp(Class<?> screen) {
        // The wait covers a start that only happens after an asynchronous server reply. peek
        // leaves the intent queued, so the following get can still take it and check its target
        // class.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the confirm of the question dialog the screen shows. */
    static void confirmDialog() {
        // getLatestDialog returns the most recently shown dialog, so this must be called after the
        // click that opens the question dialog and before any other dialog appears.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.tv_confirm));
    }

    @Test
    public void logoutEndsTheSessionAndOpensPasswordLogin() {
        // The old token is kept because me.token is read again after logout. If the server gave
        // the user a different token, the old session has ended.
        String token = me.token;
        SettingActivity s = start(SettingActivity.class);
        click(s.findViewById(R.id.btn_logout));
        confirmDialog();
        until(s::isFinishing);
        // The password login screen is looked up among starts made through the application, not
        // through the settings activity.
        startedFromApp(LoginWithPwdActivity.class);
        assertNotEquals(token, me.token);
        assertFalse(UserPreferences.getIsLogin());
        assertEquals(s.getString(R.string.logout_success), toast());
    }

    @Test
    public void cancellingTheAccountDeletesItAndReturnsToTheMainScreen() {
        SettingActivity s = start(SettingActivity.class);
        click(s.findViewById(R.id.ll_cancellation));
        // The dialog's text is compared with the cancellation question first, so the confirm
        // clicked next is known to belong to that dialog.
        assertEquals(s.getString(R.string.cancellation_confirm), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        confirmDialog();
        until(s::isFinishing);
        // Cancelling must remove the alias from the server's user map and clear the local login
        // flag. After that, the settings screen itself starts MainActivity.
        assertFalse(server.users.containsKey(me.alias));
        assertFalse(UserPreferences.getIsLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
