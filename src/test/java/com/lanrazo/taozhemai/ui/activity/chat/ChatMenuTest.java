/*
 * Exercises the message popup menu in ChatActivity. choose() calls showMessageMenu directly,
 * anchored on the send button, then finds the entry by its text in the latest PopupWindow and
 * clicks it. The first test sends two texts, waits for each to be marked sent, and then collects,
 * copies, recalls and deletes. It checks ChatExtraApi's collections, the clipboard, the frame
 * Ann's Phone receives, ChatApi's stored list, the local Realm page and the application's
 * latest-message map. The second test forwards a stored message through ForwardActivity to Bob.
 * Phone here is package-visible and reused by ChatPictureTest and ChatVoiceTest; polling helpers
 * come from ComplainTest.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.net.ApiClient;

import com.google.gson.Gson;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lxj.xpopup.XPopup;

import db.RealmStore;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ChatApi;
import server.ChatExtraApi;
import server.StandInServer;
import session.UserPreferences;

/** A sent message's menu: collect it (stand-in collection), copy it, recall it (the peer gets code 32), delete one locally; forward one to another chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuTest {

    @Rule
    public StandInServer server = new StandInServer();
    private StandInServer.User me, ann;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName(me.nickName);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().onCreate();
    }

    @Test
    public void collectCopyRecallAndDeleteFromTheMessageMenu() throws Exception {
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);
        Phone annPhone = new Phone(ann);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)
                .putExtra("is_group", false)).setup().get();
        // Each send's frame is taken from Ann's queue right away, so the next() after the recall
        // returns the recall frame and not an earlier text.
        for (String text : new String[]{"keep this", "oops"}) {
            chat.etInput.setText(text);
            // The looper is idled after setText so the input's change handling has run before the
            // send button is clicked.
            idle();
            chat.btnSend.performClick();
            annPhone.next();
            // A newly sent message is always the last row.
            ChatBeanRealm sent = chat.chatAdapter.getData().get(chat.chatAdapter.getCount() - 1);
            ComplainTest.waitFor(sent::getIsSendSuccess);
        }
        // The window opened without history, so the two sent texts sit at indices 0 and 1.
        ChatBeanRealm kept = chat.chatAdapter.getData().get(0);
        ChatBeanRealm oops = chat.chatAdapter.getData().get(1);

        choose(chat, kept, chat.getString(R.string.collect));
        ComplainTest.waitFor(() -> ChatExtraApi.of(server).collections.get(me.alias) != null);
        List<Map<String, Object>> mine = ChatExtraApi.of(server).collections.get(me.alias);
        assertEquals("keep this", mine.get(0).get("content"));
        // The collection records the text as its content with type 1.
        assertEquals(1, mine.get(0).get("type"));

        choose(chat, kept, chat.getString(R.string.copy_text));
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("keep this", clip.getText().toString());

        // the recalled message leaves the backend, the peer is told with code 32, here it becomes a notice
        choose(chat, oops, chat.getString(R.string.revocation));
        // Ann's phone gets a frame with code 32 and the recalled message's id, and the server
        // keeps only 1 of the 2 stored chats.
        ChatBeanRealm told = annPhone.next();
        assertEquals(32, told.getCode());
        assertEquals(oops.getMessageId(), told.getMessageId());
        assertEquals(1, ChatApi.stored(server).size());
        ComplainTest.waitFor(() -> shown(chat, "oops") == null);
        ChatBeanRealm notice = chat.chatAdapter.getData().get(chat.chatAdapter.getCount() - 1);
        assertEquals(oops.getMessageId(), notice.getMessageId());
        // The notice row reuses the recalled message's id. Either code, 100001 or 32, is accepted.
        assertTrue(notice.getCode() == 100001 || notice.getCode() == 32);

        // Delete is local only: the row leaves the adapter and the Realm page of up to 20, and no
        // frame is read from Ann.
        choose(chat, kept, chat.getString(R.string.delete));
        assertEquals(null, shown(chat, "keep this"));
        for (ChatBeanRealm left : new RealmStore().queryChatByWindowIdOnPage(me.alias, window, 20)) {
            assertFalse(kept.getMessageId().equals(left.getMessageId()));
        }

        // deleting the newest message: the conversation shows the one before it again
        chat.etInput.setText("typo");
        idle();
        chat.btnSend.performClick();
        annPhone.next();
        // getMessageListMap, keyed by window id, holds the conversation's latest message; the wait
        // lasts until it shows "typo".
        ComplainTest.waitFor(() -> "typo".equals(JuApplication.getInstance().getMessageListMap().get(window).getData()));
        choose(chat, chat.chatAdapter.getData().get(chat.chatAdapter.getCount() - 1), chat.getString(R.string.delete));
        // After the newest row is deleted, the window's latest message falls back to the row
        // before it, the recall notice.
        assertEquals(notice.getData(), JuApplication.getInstance().getMessageListMap().get(window).getData());
    }

    @Test
    public void forwardSendsTheMessageToAnotherChat() throws Exception {
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(me, bob);
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);
        ChatBeanRealm said = new ChatBeanRealm();
        said.setMessageId("1" + ann.alias);
        said.setCode(1);
        said.setFrom(ann.alias);
        said.setData("party at eight");
        said.setAccountId(me.alias);
        said.setWindowId(window);
        said.setCreateTime(StandInServer.now());
        // The insert is asynchronous; the window opened below is expected to show it as row 0.
        new RealmStore().insertOrUpdateChatAsync(said);
        // Bob's conversation is among my recent chats
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        com.lanrazo.taozhemai.model.realm.MessageBeanRealm withBob = new com.lanrazo.taozhemai.model.realm.MessageBeanRealm();
        withBob.setAccountId(me.alias);
        withBob.setWindowId(RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, bob.alias));
        withBob.setUserName(bob.nickName);
        realm.insertOrUpdate(withBob);
        realm.commitTransaction();
        Phone bobPhone = new Phone(bob);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)
                .putExtra("is_group", false)).setup().get();

        choose(chat, chat.chatAdapter.getData().get(0), chat.getString(R.string.forward));
        // The forward entry starts ForwardActivity for a result; that same intent is used to build
        // a real ForwardActivity.
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, open).setup().get();
        ComplainTest.waitFor(() -> forward.adapter != null && forward.adapter.getItemCount() == 1);
        // Clicking the only row brings up a confirm dialog, and confirming must finish the
        // activity.
        ComplainTest.clickRow(forward.rvList, 0);
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(forward.isFinishing());

        // Handing ForwardActivity's result back to the chat is what sends the message on to Bob,
        // from my alias.
        shadowOf(chat).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(forward).getResultIntent());
        ChatBeanRealm got = bobPhone.next();
        assertEquals("party at eight", got.getData());
        assertEquals(me.alias, got.getFrom());
    }

    /**
     * Returns the first adapter row whose data equals the text exactly, or null if there is none.
     */
    private static ChatBeanRealm shown(ChatActivity chat, String text) {
        for (ChatBeanRealm c : chat.chatAdapter.getData()) {
            if (text.equals(c.getData())) return c;
        }
        return null;
    }

    /** Opens the menu a long press on the message's content opens, and picks an entry. */
    private static void choose(ChatActivity chat, ChatBeanRealm message, String entry) {
        // Instead of a real long press, showMessageMenu gets the message, its code and an XPopup
        // builder watching the send button. The clicked entry is found by its text, and the
        // assertion message names a missing entry.
        idle();
        View anchor = chat.findViewById(R.id.btn_send);
        chat.showMessageMenu(message, anchor, message.getCode(), new XPopup.Builder(chat).hasShadowBg(false).watchView(anchor));
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView item = text(popup.getContentView(), entry);
        assertTrue(entry, item != null);
        item.performClick();
        idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals s; contentEquals compares the
     * CharSequence, so styled text matches too.
     */
    private static TextView text(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The peer's phone: a socket client at the app's socket address. */
    static class Phone extends WebSocketClient {
        /**
         * Filled on the socket thread by onMessage and drained in order by next().
         */
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();

        Phone(StandInServer.User u) throws InterruptedException {
            // The URI is ApiClient.address of the socket base plus the user's alias,
            // "_android_peer_" and token; connectBlocking waits up to five seconds.
            super(URI.create(ApiClient.address("ws://203.0.113.10:8081/chat/") + u.alias + "_android_peer_" + u.token));
            connectBlocking(5, TimeUnit.SECONDS);
        }

        /**
         * Up to 50 rounds of idle-then-poll at 100 ms. A missing frame leaves null, which Gson
         * returns as null, and indexing it fails the test.
         */
        ChatBeanRealm next() throws InterruptedException {
            String frame = null;
            for (int i = 0; i < 50 && frame == null; i++) {
                idle();
                frame = frames.poll(100, TimeUnit.MILLISECONDS);
            }
            return new Gson().fromJson(frame, ChatBeanRealm[].class)[0];
        }

        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String message) { frames.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }
}
