/*
 * Seeds Realm with four conversation rows, three for account "me" and one for "other". It opens
 * ChatFragment in a bare FragmentActivity and follows the tab's search box into
 * MessageSearchActivity. Searching "Bob" gives two hits: Bob's friend row and the "Bobsled team"
 * group row. Clearing the box empties the results. A click on the "Ann" hit starts ChatActivity
 * with her window id, and the Chats tab afterwards shows Ann's row without the unread badge while
 * the first row keeps it.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.fragment.ChatFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.UserPreferences;

/** The local conversations are searched by friend or group name; a hit opens its chat window. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchActivityTest {

    @Before
    public void logIn() {
        // No server is used here; only the preferences and Realm are set up.
        UserPreferences.saveAlias("me");
        UserPreferences.saveToken("t");
        UserPreferences.saveIsLogin(true);
        JuApplication.getInstance().setRealm();
        Realm realm = Realm.getDefaultInstance();
        // All four rows go in through one transaction and are committed before any screen reads
        // them.
        realm.beginTransaction();
        realm.insertOrUpdate(conversation("me", "friend_bob", "Bob", ""));
        realm.insertOrUpdate(conversation("me", "group_7", "", "Bobsled team"));
        realm.insertOrUpdate(conversation("me", "friend_ann", "Ann", ""));
        realm.insertOrUpdate(conversation("other", "friend_bo", "Bo", ""));
        realm.commitTransaction();
    }

    @Test
    public void conversationsAreFoundByNameAndOpen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment tab = new ChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment's chatAdapter must exist, meaning its list is set up, before the search box
        // is tapped.
        MainLooper.waitFor(() -> tab.chatAdapter != null);
        tab.requireView().findViewById(R.id.tv_search).performClick();
        MessageSearchActivity a = Robolectric.buildActivity(MessageSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        a.etSearch.setText("Bob");
        // The idle lets the search run before the two hits are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.messages.size());
        // Clearing the box empties the results at once, with no idle needed before the check.
        a.etSearch.setText("");
        assertTrue(a.messages.isEmpty());

        a.etSearch.setText("Ann");
        // Ann is the only hit for "Ann", so she is row 0 of the search list.
        ComplainTest.clickRow(a.rvList, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("friend_ann", open.getStringExtra("window_id"));
        // on the Chats tab Ann's row (the third) is marked read, not the first
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so the tab applies the read change. Rows 0 and 2 are then read
        // from the RecyclerView inside rvChatList.
        RecyclerView rows = (RecyclerView) tab.rvChatList.getChildAt(0);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.tv_unread).getVisibility());
    }

    private static MessageBeanRealm conversation(String account, String window, String user, String group) {
        // Every row gets code 1 and unread count 1, so each one starts with its unread badge
        // shown. The user name fills friend rows and the group name fills group rows; the other
        // field is an empty string.
        MessageBeanRealm m = new MessageBeanRealm();
        m.setAccountId(account);
        m.setWindowId(window);
        m.setUserName(user);
        m.setGroupName(group);
        m.setCode(1);
        m.setUnreadCount(1);
        return m;
    }
}
