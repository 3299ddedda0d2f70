/*
 * Tests the friend screens one at a time against users registered on the StandInServer rule: a
 * request with a note, a refused request, remarks for a friend and a stranger, blacklisting then
 * deleting, and an expired login. Screens are started with explicit Intents built by to(). Results
 * are read from the screens (fields, toasts, result intents) and from the server's user records
 * (friends maps and FriendApi.applies). The package-visible static waitFor, click and shows
 * helpers are also used by FriendFlowTest.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.ui.activity.mine.BlacklistActivity;

import db.RealmStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.FriendApi;
import server.StandInServer;
import session.UserPreferences;

/** The friends jobs on their screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {

    @Rule
    public StandInServer server = new StandInServer();

    private StandInServer.User me, ann;

    @Before
    public void logIn() {
        JuApplication.getInstance().setRealm();
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName("Me");
        UserPreferences.saveIsLogin(true);
    }

    /** Lets the main looper run until done, for up to 5 s (network answers come from other threads). */
    static void waitFor(BooleanSupplier done) {
        // The wait's result is not asserted, so a timeout falls through to the caller's own
        // assertion. Running the looper afterwards applies whatever the last reply posted.
        MainLooper.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; ButterKnife's click guard is lifted again when the looper runs. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View v, String text) {
        // Same depth-first walk as FriendFlowTest's find, but answering only whether a shown
        // TextView has exactly this text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void sendFriendRequestWithTheTypedNote() throws Exception {
        AddFriendRemarkActivity screen = Robolectric.buildActivity(AddFriendRemarkActivity.class,
                to(AddFriendRemarkActivity.class).putExtra("friendId", ann.alias).putExtra("nickName", "Ann")).setup().get();
        assertEquals("I am Me", screen.etRemind.getText().toString());
        screen.etRemind.setText("  ");
        // Whitespace-only text must disable sending.
        assertFalse(screen.btnSend.isEnabled());
        screen.etRemind.setText("Hi, it's Me");
        click(screen.btnSend);
        waitFor(screen::isFinishing);
        // The server records the note exactly as typed.
        assertEquals("Hi, it's Me", FriendApi.applies(server).get(0).remark);
        assertEquals(string(R.string.send_apply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestToSomeoneWhoBlacklistedMeIsRefused() throws Exception {
        server.befriend(ann, me);
        ann.friends.get(me.alias).black = true;
        me.friends.remove(ann.alias);
        AddFriendRemarkActivity screen = Robolectric.buildActivity(AddFriendRemarkActivity.class,
                to(AddFriendRemarkActivity.class).putExtra("friendId", ann.alias)).setup().get();
        click(screen.btnSend);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("the user does not accept your request", ShadowToast.getTextOfLatestToast());
        // After the refusal, the screen stays open and the server records no request.
        assertFalse(screen.isFinishing());
        assertTrue(FriendApi.applies(server).isEmpty());
    }

    @Test
    public void remarkOfAFriendIsSavedOnTheServerOfAStrangerOnThePhone() throws Exception {
        server.befriend(me, ann);
        // With "type" true, the remark is saved on the server as a friend's; the name field starts
        // filled with the nickname.
        FriendRemarkActivity screen = Robolectric.buildActivity(FriendRemarkActivity.class, to(FriendRemarkActivity.class)
                .putExtra("friendId", ann.alias).putExtra("nickName", "Ann").putExtra("type", true)).setup().get();
        assertEquals("Ann", screen.etRemarkName.getText().toString());
        screen.etRemarkName.setText("Annie");
        screen.etDescription.setText("my sister");
        click(screen.findViewById(R.id.btn_save));
        waitFor(screen::isFinishing);
        assertEquals("Annie", me.friends.get(ann.alias).remark);
        assertEquals("my sister", me.friends.get(ann.alias).desc);
        // The new remark is also returned to the caller as "friendRemark".
        assertEquals("Annie", shadowOf(screen).getResultIntent().getStringExtra("friendRemark"));

        StandInServer.User bob = server.register("13800000003", "Bob");
        // Without the "type" extra, the remark for a stranger is stored only in the local Realm,
        // under my alias and his.
        FriendRemarkActivity stranger = Robolectric.buildActivity(FriendRemarkActivity.class, to(FriendRemarkActivity.class)
                .putExtra("friendId", bob.alias).putExtra("nickName", "Bob")).setup().get();
        stranger.etRemarkName.setText("Bobby");
        click(stranger.findViewById(R.id.btn_save));
        waitFor(stranger::isFinishing);
        assertTrue(stranger.isFinishing());
        assertEquals("Bobby", new RealmStore().queryMemberRemarkByFriendId(me.alias, bob.alias));
    }

    @Test
    public void blacklistThenDeleteAFriend() throws Exception {
        server.befriend(me, ann);
        // Contacts are opened first, so the later checks can show the open list dropping Ann.
        FriendListActivity book = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        View contacts = book.getWindow().getDecorView();
        waitFor(() -> shows(contacts, "Ann"));
        FriendInfoSettingActivity screen = Robolectric.buildActivity(FriendInfoSettingActivity.class, to(FriendInfoSettingActivity.class)
                .putExtra("friendId", ann.alias).putExtra("nickName", "Ann").putExtra("is_friend", true)).setup().get();
        // The switch is enabled only once the screen has its state, so the isChecked reading is
        // meaningful.
        waitFor(screen.sbBlacklist::isEnabled);
        assertFalse(screen.sbBlacklist.isChecked());
        click(screen.sbBlacklist);
        waitFor(() -> me.friends.get(ann.alias).black && screen.sbBlacklist.isEnabled());
        assertTrue(screen.sbBlacklist.isChecked());

        // my blacklist shows her
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class, to(BlacklistActivity.class)).setup().get();
        waitFor(() -> shows(blacklist.getWindow().getDecorView(), "Ann"));
        assertTrue(shows(blacklist.getWindow().getDecorView(), "Ann"));

        click(screen.btnDelete);
        waitFor(() -> screen.btnDelete.getVisibility() == View.GONE);
        // Deletion removes the friendship on both users' sides.
        assertFalse(me.friends.containsKey(ann.alias) || ann.friends.containsKey(me.alias));
        // the open contacts drop her, searching too
        waitFor(() -> !shows(contacts, "Ann"));
        assertFalse(shows(contacts, "Ann"));
        ((TextView) contacts.findViewById(R.id.et_search)).setText("An");
        // Searching "An" after the deletion leaves nothing to show.
        assertTrue(book.displayList.isEmpty());
        click(screen.findViewById(R.id.ll_back));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void expiredLoginLogsOutInsteadOfShowingTheBlacklistState() throws Exception {
        server.befriend(me, ann);
        // Changing the server-side token means the token saved at login no longer matches.
        me.token = "renewed on another phone";
        FriendInfoSettingActivity screen = Robolectric.buildActivity(FriendInfoSettingActivity.class, to(FriendInfoSettingActivity.class)
                .putExtra("friendId", ann.alias).putExtra("is_friend", true)).setup().get();
        // The rejected token logs the user out, clearing the saved token to an empty string, and
        // the switch never becomes enabled.
        waitFor(() -> !UserPreferences.getIsLogin());
        assertFalse(UserPreferences.getIsLogin());
        assertEquals("", UserPreferences.getToken());
        assertFalse(screen.sbBlacklist.isEnabled());
    }
}
