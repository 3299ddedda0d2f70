/*
 * Tests FriendChatSettingActivity for a chat between two befriended users. The screen is opened
 * with the friend's alias, the window id formatted from friend_chat_window_id, and the nickname.
 * One test walks each control in turn. The do-not-disturb switch round-trips to the server and
 * stays as it was when the request throws. Pinning is written to the MemberBeanRealm row, and
 * clearing deletes the window's stored messages. The complaint, search and background entries each
 * start their screen with the expected extras. The helpers run the main looper around clicks and
 * fail the test if a wait times out.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ComplainListActivity;
import com.lanrazo.taozhemai.ui.activity.chat.SetChatBgActivity;
import com.lanrazo.taozhemai.ui.activity.group.SearchGroupChatActivity;

import db.RealmStore;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import session.UserPreferences;

/** The one-to-one chat settings: mute on the server, pin and clear locally, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatSettingActivityTest {

    @Rule
    public StandInServer server = new StandInServer();
    private StandInServer.User me, ann;
    private String window;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        JuApplication.getInstance().setRealm();
        // The same window id is written on the stored message and passed to the screen, so both
        // refer to one conversation.
        window = JuApplication.getInstance().getString(R.string.friend_chat_window_id, ann.alias);
    }

    @Test
    public void muteGoesToTheServerPinAndClearStayLocal() {
        ChatBeanRealm said = new ChatBeanRealm();
        // The id only has to be unique in this test; building it from the alias keeps it distinct.
        said.setMessageId("1" + ann.alias);
        said.setCode(1);
        said.setFrom(ann.alias);
        said.setData("hi");
        said.setAccountId(me.alias);
        said.setWindowId(window);
        // A stored message gives the clear step something to delete, so the empty check below
        // means something.
        new RealmStore().insertOrUpdateChatAsync(said);
        FriendChatSettingActivity a = Robolectric.buildActivity(FriendChatSettingActivity.class, new Intent()
                .putExtra("friendId", ann.alias).putExtra("window_id", window).putExtra("nickName", ann.nickName)).setup().get();

        click(a, R.id.sw_noBother);
        // Waiting for isEnabled as well as the server's disturb flag ensures the request has fully
        // finished on the screen before isChecked is read.
        waitFor(() -> ann.alias != null && me.friends.get(ann.alias).disturb && a.swNoBother.isEnabled());
        assertTrue(a.swNoBother.isChecked());
        // a failed request gives the switch back as it was
        server.on("/friends/setDisturb", c -> {
            throw new IllegalStateException("down");
        });
        click(a, R.id.sw_noBother);
        waitFor(() -> a.swNoBother.isEnabled());
        // Still checked after the failed toggle, so the switch went back to its state before the
        // tap.
        assertTrue(a.swNoBother.isChecked());
        click(a, R.id.sw_topping);
        // Looks up the member row for this account and window in the default Realm. The click
        // helper already ran the looper, so no wait is needed for this local write.
        MemberBeanRealm row = Realm.getDefaultInstance().where(MemberBeanRealm.class)
                .equalTo("accountId", me.alias).equalTo("windowId", window).findFirst();
        // isTopping is stored as an int and reads 1 after one toggle.
        assertEquals(1, row.getIsTopping());

        click(a, R.id.tv_clearChat);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the first page of 20 messages for the window; it must be empty after the clear.
        assertTrue(new RealmStore().queryChatByWindowIdOnPage(me.alias, window, 20).isEmpty());

        assertEquals(ComplainListActivity.class.getName(), opened(a, R.id.ll_complaint).getComponent().getClassName());
        Intent search = opened(a, R.id.ll_searchChat);
        assertEquals(SearchGroupChatActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the friend's alias under the "group_id" extra.
        assertEquals(ann.alias, search.getStringExtra("group_id"));
        Intent bg = opened(a, R.id.ll_chatBg);
        assertEquals(SetChatBgActivity.class.getName(), bg.getComponent().getClassName());
        // The default of -1 makes a missing "type" extra fail the check instead of passing as 0.
        assertEquals(0, bg.getIntExtra("type", -1));

        click(a, R.id.ll_back);
        // Leaving through ll_back must set RESULT_OK for the screen that opened the settings.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities, so the three calls
     * above each see only their own click's screen.
     */
    private static Intent opened(Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Running the looper before the click finishes pending posted work. Running it after lets the
     * click's own posted effects run before the caller asserts.
     */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps MainLooper.waitFor in assertTrue, so a timeout fails the test here instead of
     * surfacing as a confusing later assertion.
     */
    private static void waitFor(BooleanSupplier done) {
        assertTrue(MainLooper.waitFor(done));
    }
}
