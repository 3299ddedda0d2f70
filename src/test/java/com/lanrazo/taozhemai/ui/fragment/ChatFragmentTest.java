/*
 * Robolectric tests for the conversation list tab, ChatFragment. Before each test, logIn registers
 * two users on the server rule, makes them friends, stores the session in UserPreferences and runs
 * the application's onCreate again. The first test seeds the local RealmStore with one
 * conversation and drives its row's long-press menu inside a bare host activity. The second runs
 * MainActivity with the websocket service, sends messages through ApiClient and watches row order
 * while other screens change the friend. Helpers idle the main looper before reading views, and
 * waitFor fails the test if its condition does not come true within MainLooper.waitFor.
 */
package com.lanrazo.taozhemai.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.friend.FriendChatSettingActivity;
import com.lanrazo.taozhemai.ui.activity.friend.FriendRemarkActivity;
import com.lanrazo.taozhemai.ui.activity.mine.UniversalActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import app.net.api.ApiService;

import db.RealmStore;
import server.ChatExtraApi;
import server.StandInServer;
import session.UserPreferences;

/** The conversation list shows a conversation with its unread count; pin, mute and delete it. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server with its own
     * registered users.
     */
    @Rule
    public StandInServer server = new StandInServer();
    /**
     * Set by logIn before every test; each user carries the alias, token and nick name the tests
     * send and check, and me.friends holds the server's friend records.
     */
    private StandInServer.User me, ann;

    /** Me, logged in, with Ann as a friend. */
    @Before
    public void logIn() {
        // Registering returns the user with its alias and token; befriending is needed for the
        // friend record read in the mute checks.
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        // The session is stored before the application's onCreate runs again, so that setup starts
        // with this user logged in.
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().onCreate();
    }

    @Test
    public void conversationShowsUnreadAndIsPinnedMutedAndDeleted() throws Exception {
        // Conversation windows are keyed "friend_" + the friend's alias; the intents in the second
        // test use the same form.
        String window = "friend_" + ann.alias;
        RealmStore store = new RealmStore();
        // Ann's last message is a group invitation card
        MessageBeanRealm invitation = conversation(me.alias, ann, window, 2);
        // Code 30 with group data makes the row's content line show the join_group_invite text
        // instead of the raw data.
        invitation.setCode(30);
        invitation.setData("{\"groupPic\":\"\",\"groupId\":\"7\",\"title\":\"Team\"}");
        store.insertOrUpdateMessage(invitation);
        ChatBeanRealm chat = new ChatBeanRealm();
        // The chat record shares the message's id ("1" + Ann's alias) and window; it is written
        // asynchronously, so the test polls for the row instead of reading it at once.
        chat.setMessageId("1" + ann.alias);
        chat.setAccountId(me.alias);
        chat.setWindowId(window);
        store.insertOrUpdateChatAsync(chat);

        // A bare FragmentActivity hosts the fragment, and commitNow creates its view before the
        // next line polls it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment tab = new ChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> row(host) != null);
        // The unread badge shows the count of 2 given to the seeded message.
        assertEquals("2", ((TextView) row(host).findViewById(R.id.tv_unread)).getText().toString());
        assertEquals(host.getString(R.string.join_group_invite), ((TextView) row(host).findViewById(R.id.tv_content)).getText().toString());

        // Each menu entry is found by its label; the waits check the store's topping flag, then
        // both the server's friend record and the local store for the mute.
        choose(host, "置顶");
        waitFor(() -> store.queryOneMessageByAliasAndWindowId(me.alias, window).getIsTopping() == 1);

        choose(host, "免打扰");
        waitFor(() -> me.friends.get(ann.alias).disturb);
        waitFor(() -> store.queryOneMessageByAliasAndWindowId(me.alias, window).getDisturb());

        choose(host, "删除");
        // Deleting first opens a confirm dialog; only after its confirm click and an idle are the
        // message, its chat records and the adapter's items gone.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, store.queryOneMessageByAliasAndWindowId(me.alias, window));
        assertTrue(store.queryChatByWindowIdOnPage(me.alias, window, 20).isEmpty());
        assertEquals(0, tab.chatAdapter.getCount());
    }

    /** The conversation list from the main screen: what arrives and what other screens change shows on the Chats tab; clearing all chat history empties it, and what comes after starts anew. */
    @Test
    public void chatsTabShowsArrivalsPinningAndClearedHistory() throws Exception {
        JuApplication.getInstance().first = true;
        // The websocket service is created and sent one start command; it is destroyed at the end
        // of the test.
        ServiceController<WebSocketClientService> socket = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2).performClick();
        ChatFragment tab = (ChatFragment) main.tabSwitcher.getCurrentFragment();
        // chatAdapter is null until the fragment has set up its list, so row reads wait for it.
        waitFor(() -> tab.chatAdapter != null);

        // Ann writes, then a system notice comes: both rows show at once, the newest first
        Map<String, Object> form = new HashMap<>();
        form.put("alias", ann.alias);
        form.put("token", ann.token);
        form.put("to", me.alias);
        form.put("data", "hi");
        // The first message from Ann has id "1" + her alias; the one sent after the history is
        // cleared uses "2" so it counts as new.
        form.put("messageId", "1" + ann.alias);
        ApiClient.createRemoteApi(ApiService.class).sendMessageUser(form).toBlocking().first();
        waitFor(() -> names(tab).equals(Arrays.asList("Ann")));
        ChatExtraApi.of(server).notice("Welcome");
        // The newest conversation is listed first, so the notice that arrived last sits above Ann.
        waitFor(() -> names(tab).equals(Arrays.asList("System notices", "Ann")));

        // a friend request (code 11) lights the contacts badge
        StandInServer.User cat = server.register("13800000003", "Cat");
        ApiClient.createRemoteApi(ApiService.class).addFriendsById(cat.alias, cat.token, me.alias, null, "I am Cat").toBlocking().first();
        waitFor(() -> { // the service hands its lists on at its timer's ticks
            // Each poll advances the main looper's clock by 500 ms, letting the service's timer
            // tick and pass its lists to the tab.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return tab.viewFriend.getVisibility() == View.VISIBLE;
        });

        // pinning Ann's conversation moves it up
        rows(tab).get(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "置顶").performClick();
        waitFor(() -> names(tab).equals(Arrays.asList("Ann", "System notices")));

        // in Ann's chat settings she is muted, then given a remark that stays on her row when her chat is opened and left
        FriendChatSettingActivity chatSettings = Robolectric.buildActivity(FriendChatSettingActivity.class, new Intent(main, FriendChatSettingActivity.class)
                .putExtra("friendId", ann.alias).putExtra("window_id", "friend_" + ann.alias).putExtra("nickName", ann.nickName)).setup().get();
        chatSettings.swNoBother.performClick();
        // The wait needs both the server's mute and the switch being enabled again.
        waitFor(() -> me.friends.get(ann.alias).disturb && chatSettings.swNoBother.isEnabled());
        FriendRemarkActivity remark = Robolectric.buildActivity(FriendRemarkActivity.class, new Intent(main, FriendRemarkActivity.class)
                .putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName).putExtra("type", true)).setup().get();
        remark.etRemarkName.setText("Annie");
        remark.findViewById(R.id.btn_save).performClick();
        waitFor(remark::isFinishing);
        // Opening and leaving Ann's chat runs ChatActivity through its whole lifecycle; her row
        // must still show the remark and keep its pinned place.
        Robolectric.buildActivity(ChatActivity.class, new Intent(main, ChatActivity.class).putExtra("window_id", "friend_" + ann.alias)
                .putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)).setup().pause().stop().destroy();
        assertEquals(Arrays.asList("Annie", "System notices"), names(tab));

        // clearing all chat history in the settings empties the tab
        UniversalActivity settings = Robolectric.buildActivity(UniversalActivity.class).setup().get();
        settings.findViewById(R.id.ll_chatCache).performClick();
        // The chat cache entry opens a confirm dialog; confirming it clears every conversation, so
        // the tab ends up with no rows.
        settings.dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> names(tab).isEmpty());

        // Ann's next message makes the conversation again, with one unread, kept in the store
        form.put("messageId", "2" + ann.alias);
        ApiClient.createRemoteApi(ApiService.class).sendMessageUser(form).toBlocking().first();
        waitFor(() -> names(tab).equals(Arrays.asList("Annie")));
        // The count starts again at 1 instead of carrying over the unread messages from before the
        // clearing.
        assertEquals("1", ((TextView) rows(tab).get(0).findViewById(R.id.tv_unread)).getText().toString());
        waitFor(() -> new RealmStore().queryOneMessageByAliasAndWindowId(me.alias, "friend_" + ann.alias) != null);
        socket.destroy();
    }

    /**
     * Idles the looper first so pending list updates are drawn; returns only the rows currently
     * attached to the RecyclerView, in screen order, not every adapter item.
     */
    private static List<View> rows(ChatFragment tab) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = find(tab.requireView(), RecyclerView.class);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> names(ChatFragment tab) {
        List<String> names = new ArrayList<>();
        for (View row : rows(tab)) names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        return names;
    }

    /**
     * Builds a plain text message (code 1, data "hi") from the given user, dated now, with the
     * given unread count; its id "1" + alias matches the chat record the first test writes.
     */
    private static MessageBeanRealm conversation(String me, StandInServer.User from, String window, int unread) {
        MessageBeanRealm m = new MessageBeanRealm();
        m.setAccountId(me);
        m.setWindowId(window);
        m.setMessageId("1" + from.alias);
        m.setFrom(from.alias);
        m.setNickName(from.nickName);
        m.setUserName(from.nickName);
        m.setCode(1);
        m.setData("hi");
        m.setCreateTime(StandInServer.now());
        m.setUnreadCount(unread);
        return m;
    }

    /** The first row of the conversation list, once laid out. */
    private static View row(FragmentActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = find(host.getWindow().getDecorView(), RecyclerView.class);
        // Returns null while there is no RecyclerView or it has no rows yet, which keeps the waits
        // polling.
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    /** Long-presses the first row and picks an entry of its menu. */
    private static void choose(FragmentActivity host, String entry) {
        row(host).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // If no entry has the label, item is null and the click throws, failing the test.
        TextView item = text(popup.getContentView(), entry);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView text(View v, String s) {
        // Depth-first search returning the first TextView whose text equals s; contentEquals
        // compares characters, so styled text matches too.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth-first, checking a view before its children, so the outermost match in child order
        // wins; null if none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) {
        // Turns a timeout into a test failure, unlike a bare MainLooper.waitFor.
        assertTrue(MainLooper.waitFor(done));
    }
}
