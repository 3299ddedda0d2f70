/*
 * Drives SystemNoticeActivity under Robolectric against the StandInServer rule. Each test saves a
 * login in UserPreferences, stores code-500 rows for the "system" window through RealmStore, then
 * opens the screen with that window id. The first test checks three things: the stored notice is
 * listed, marked read and reported read to the server under the user's alias; confirming the clear
 * dialog empties both the list and the stored rows; and destroying the screen resets the open-chat
 * preferences. The second test sends a local broadcast carrying a newly stored row and waits for
 * the screen to append it.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.chat.ChatListBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import db.RealmStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.ChatExtraApi;
import server.StandInServer;
import session.UserPreferences;

/** The system notices received over the socket are shown with their titles from the backend and marked read; clearing empties them. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeActivityTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own server, with its
     * own registrations and its own record of read notices.
     */
    @Rule
    public StandInServer server = new StandInServer();
    private StandInServer.User me;

    @Before
    public void logIn() {
        // The alias is also the account id written on stored rows, so screen queries made as this
        // user find the rows these tests store.
        me = server.register("13800000001", "Me");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        JuApplication.getInstance().setRealm();
    }

    @Test
    public void noticeIsShownWithItsTitleReadThenCleared() {
        // The server creates the notice and returns its id. That id becomes the row's message id
        // and the "id" extra, so the read report can be compared with the one-element list [id].
        String id = ChatExtraApi.of(server).notice("Maintenance tonight");
        ChatBeanRealm row = new ChatBeanRealm();
        row.setMessageId(id);
        // The clear step is later checked by querying this same code, 500, for this alias.
        row.setCode(500);
        row.setAccountId(me.alias);
        row.setWindowId("system");
        row.setData("Maintenance tonight");
        row.setCreateTime(StandInServer.now());
        new RealmStore().insertOrUpdateChatAsync(row);

        ActivityController<SystemNoticeActivity> screen = Robolectric.buildActivity(SystemNoticeActivity.class,
                new Intent().putExtra("window_id", "system").putExtra("id", id)).setup();
        SystemNoticeActivity a = screen.get();
        // Waits until the screen has built noticeAdapter. The list assertions that follow assume
        // loading has finished by then.
        ComplainTest.waitFor(() -> a.noticeAdapter != null);
        assertEquals(1, a.noticeList.size());
        // The notice title is read back through getGroupName, the field the list item carries it
        // in.
        assertEquals("Maintenance tonight", a.noticeList.get(0).getGroupName());
        assertTrue(a.noticeList.get(0).getIsRead());
        // noticesRead is keyed by alias. Exactly this id must have been reported, with no
        // duplicates.
        assertEquals(Collections.singletonList(id), ChatExtraApi.of(server).noticesRead.get(me.alias));

        a.findViewById(R.id.iv_right).performClick();
        // Running the looper lets the confirm dialog show, so getLatestDialog below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Running the looper again lets the clear finish before both the in-memory list and Realm
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.noticeList.isEmpty());
        assertTrue(new RealmStore().queryChatByCode(me.alias, 500).isEmpty());

        // once the notices are left, no chat window counts as open
        screen.pause().stop().destroy();
        // The lifecycle is stepped through pause and stop before destroy, so the reset is checked
        // after a normal exit.
        assertEquals("", UserPreferences.getChatWindowId());
        assertFalse(UserPreferences.getIsChating());
    }

    @Test
    public void aNoticeArrivingWhileTheListIsOpenIsAddedWithItsTitle() {
        // createTimeMillis values of 1 and 2 set the expected order: the earlier notice stays at
        // index 0 and the later one must end up last.
        ChatBeanRealm first = storeNotice("Maintenance tonight", 1);
        SystemNoticeActivity a = Robolectric.buildActivity(SystemNoticeActivity.class,
                new Intent().putExtra("window_id", "system").putExtra("id", first.getMessageId())).setup().get();
        ComplainTest.waitFor(() -> a.noticeAdapter != null);

        // the socket service stores the new notice, then hands it on in its chat broadcast
        ChatBeanRealm second = storeNotice("New version", 2);
        // The bean wraps the already-stored row and is sent under the action string and
        // "chat_bean" extra that the screen is expected to receive.
        ChatListBean bean = new ChatListBean();
        bean.setData(Collections.singletonList(second));
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.lanrazo.taozhemai").putExtra("chat_bean", bean));
        // Waits on the last element's title, then checks the size is 2. This shows the notice was
        // appended, not substituted for the first.
        ComplainTest.waitFor(() -> "New version".equals(a.noticeList.get(a.noticeList.size() - 1).getGroupName()));
        assertEquals(2, a.noticeList.size());
        assertEquals("Maintenance tonight", a.noticeList.get(0).getGroupName());
    }

    /**
     * Builds the same row as the first test, plus createTimeMillis. Each call asks the server for
     * a new notice, so every stored row has a distinct message id.
     */
    private ChatBeanRealm storeNotice(String title, long time) {
        ChatBeanRealm row = new ChatBeanRealm();
        row.setMessageId(ChatExtraApi.of(server).notice(title));
        row.setCode(500);
        row.setAccountId(me.alias);
        row.setWindowId("system");
        row.setData(title);
        row.setCreateTime(StandInServer.now());
        row.setCreateTimeMillis(time);
        new RealmStore().insertOrUpdateChatAsync(row);
        return row;
    }
}
