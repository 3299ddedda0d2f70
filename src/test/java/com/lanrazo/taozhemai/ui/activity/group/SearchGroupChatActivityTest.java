/*
 * Seeds chat rows for one chat window into the local Realm store, then opens
 * SearchGroupChatActivity either straight from a group intent or from the friend's
 * FriendChatSettingActivity. Both routes then run findsLunchAndTheCard, which checks the card tab
 * (the GroupChatFragment whose chatType is 3) and the text search screen it starts. The
 * StandInServer rule supplies the users, the group and the friendship. The @Before method saves
 * the session and configures Realm before any screen is built. Each result is clicked, and
 * opensTheChat checks that the intent it starts targets the seeded window with the matching group
 * flag or friend id.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.ui.activity.friend.FriendChatSettingActivity;
import com.lanrazo.taozhemai.ui.fragment.group.GroupChatFragment;

import db.RealmStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import session.UserPreferences;

/** Search inside a group's or a friend's chat: by text (SearchAllChatActivity) and by kind (the card tab). */
@RunWith(RobolectricTestRunner.class)
public class SearchGroupChatActivityTest {

    @Rule
    public StandInServer server = new StandInServer();
    /**
     * Both users are registered anew for each test: me is the logged-in account, and ann is the
     * sender of every stored row.
     */
    private StandInServer.User me, ann;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        // Realm is configured before any activity is built, because store() writes through
        // RealmStore and the screens read the same store.
        JuApplication.getInstance().setRealm();
    }

    @Test
    public void textAndCardsOfTheGroupAreFound() {
        StandInServer.Group team = server.group(me, "Team", ann);
        String id = String.valueOf(team.id);
        String window = JuApplication.getInstance().getString(R.string.group_chat_window_id, id);
        // Message ids are n plus ann's alias, so "1", "2" and "3" stay distinct in the window. The
        // two code-1 rows are text, and only the code-101 row should appear on the card tab.
        store(window, id, "1", 1, "lunch at noon?");
        store(window, id, "2", 1, "see you");
        store(window, id, "3", 101, me.alias);

        // The extras are group_id and is_group=true; findsLunchAndTheCard passes this intent to
        // the search screen unchanged.
        findsLunchAndTheCard(new Intent().putExtra("group_id", id).putExtra("is_group", true), window);
    }

    @Test
    public void textAndCardsOfAFriendAreFoundFromTheChatSettings() {
        server.befriend(me, ann);
        // A friend window has no group id, so the rows are stored with a null groupId and the
        // window id is formatted from ann's alias.
        String window = JuApplication.getInstance().getString(R.string.friend_chat_window_id, ann.alias);
        store(window, null, "1", 1, "lunch at noon?");
        store(window, null, "3", 101, me.alias);
        FriendChatSettingActivity settings = Robolectric.buildActivity(FriendChatSettingActivity.class, new Intent()
                .putExtra("friendId", ann.alias).putExtra("window_id", window).putExtra("nickName", ann.nickName)).setup().get();
        // Idling lets the setup's posted work finish before the row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ll_searchChat).performClick();
        // The intent the settings screen started builds the search screen, so this checks the
        // extras the settings screen passes on.
        findsLunchAndTheCard(shadowOf(settings).getNextStartedActivity(), window);
    }

    private void findsLunchAndTheCard(Intent open, String window) {
        SearchGroupChatActivity a = Robolectric.buildActivity(SearchGroupChatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.search_chat), ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        GroupChatFragment cards = null;
        // Every fragment is scanned, and the last GroupChatFragment with chatType 3 wins. If none
        // matches, shown stays null and the wait below throws.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupChatFragment && ((GroupChatFragment) f).chatType == 3) cards = (GroupChatFragment) f;
        }
        // A final copy is needed for the lambda; the rows arrive asynchronously, so the size is
        // polled rather than read once.
        GroupChatFragment shown = cards; // loaded on the app's executor
        // Exactly one row is expected, because only the code-101 row belongs on the card tab; the
        // text rows are filtered out.
        assertTrue(MainLooper.waitFor(() -> shown.shownChats.size() == 1));
        assertEquals(101, cards.shownChats.get(0).getCode());
        // The adapter's click listener is called directly, with a null view and position 0,
        // instead of tapping a laid-out row.
        cards.chatAdapter.listener.OnContentClickListener(null, cards.shownChats.get(0), 0);
        opensTheChat(shadowOf(a).getNextStartedActivity(), window);

        a.findViewById(R.id.tv_search).performClick();
        Intent byText = shadowOf(a).getNextStartedActivity();
        SearchAllChatActivity search = Robolectric.buildActivity(SearchAllChatActivity.class, byText).setup().get();
        // Typing drives the filter, and the idle flushes it; "lunch" matches the first row but not
        // "see you".
        search.etSearch.setText("lunch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, search.chatAdapter.getData().size());
        assertEquals("lunch at noon?", search.chatAdapter.getData().get(0).getData());
        search.chatAdapter.listener.OnContentClickListener(null, search.chatAdapter.getData().get(0), 0);
        opensTheChat(shadowOf(search).getNextStartedActivity(), window);
        // Clearing the query empties the results rather than listing everything, and the check
        // runs without idling.
        search.etSearch.setText("");
        assertTrue(search.chatAdapter.getData().isEmpty());
    }

    /** A result opens the chat it was found in: the group's, or the friend's with the friend. */
    private void opensTheChat(Intent chat, String window) {
        assertEquals(window, chat.getStringExtra("window_id"));
        // The expected flag comes from the window prefix, so both window-id string resources must
        // begin with "group_" or "friend_"; a missing extra reads as false.
        assertEquals(window.startsWith("group_"), chat.getBooleanExtra("is_group", false));
        if (window.startsWith("friend_")) assertEquals(ann.alias, chat.getStringExtra("friendId"));
    }

    /**
     * Builds one message from ann to me in the given window, stamped with the server's clock.
     */
    private void store(String window, String groupId, String n, int code, String data) {
        ChatBeanRealm c = new ChatBeanRealm();
        c.setMessageId(n + ann.alias);
        c.setCode(code);
        c.setFrom(ann.alias);
        c.setGroupId(groupId);
        c.setData(data);
        c.setAccountId(me.alias);
        c.setWindowId(window);
        c.setCreateTime(StandInServer.now());
        // The insert is asynchronous; the card-tab wait covers it before anything is asserted.
        new RealmStore().insertOrUpdateChatAsync(c);
    }
}
