package com.lanrazo.taozhemai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.net.ApiClient;
import app.net.api.ApiService;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import db.RealmStore;
import server.ChatApi;
import server.StandInServer;
import session.UserPreferences;

/** What the socket pushes lands in the local store and the conversation list, and is acknowledged. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClientServiceTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void pushedMessagesAreStoredCountedAsUnreadAndAcknowledged() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveIsFirst(false);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        JuApplication app = JuApplication.getInstance();
        app.onCreate();
        app.first = true;
        // Flags 0 and start id 1 drive the service's onStartCommand directly, without going
        // through the app.
        Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 1);

        // my chat window with her was opened and closed again; Ann writes twice now
        Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("window_id", "friend_" + ann.alias)
                .putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)).setup().pause().stop().destroy();
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Each send authenticates as Ann with her own alias and token. The ids are prefixed 1 and
        // 2 so that the second, "2" plus her alias, can be looked for in the receipts.
        assertEquals(0, api.sendMessageUser(form(ann, me.alias, "hi", "1" + ann.alias)).toBlocking().first().getCode());
        assertEquals(0, api.sendMessageUser(form(ann, me.alias, "are you there?", "2" + ann.alias)).toBlocking().first().getCode());
        String window = "friend_" + ann.alias;
        RealmStore store = new RealmStore();
        // Polls because the pushes arrive over the socket asynchronously; it stops once the row
        // counts both messages as unread.
        waitFor(() -> {
            MessageBeanRealm row = store.queryOneMessageByAliasAndWindowId(me.alias, window);
            return row != null && row.getUnreadCount() == 2;
        });
        MessageBeanRealm row = store.queryOneMessageByAliasAndWindowId(me.alias, window);
        // The conversation row keeps the newest message's text, here the second one sent.
        assertEquals("are you there?", row.getData());
        List<ChatBeanRealm> chats = store.queryChatByWindowIdOnPage(me.alias, window, 20);
        assertEquals(2, chats.size());
        // each stored message gets a receipt (1001), each frame an ack (1002) with its last id
        waitFor(() -> server.frames(me.alias).size() >= 4);
        String sent = String.join("\n", server.frames(me.alias));
        assertTrue(sent, sent.contains("\"code\":1001") && sent.contains("\"messageId\":\"2" + ann.alias + "\""));
        assertTrue(sent, sent.contains("\"code\":1002"));

        // the same record again (a resend): only acknowledged, neither stored twice nor counted
        int before = server.frames(me.alias).size();
        // Copies the server's stored record at index 1 and adds the windowId the client files it
        // under, then pushes it as a one-element array.
        Map<String, Object> again = new HashMap<>(ChatApi.stored(server).get(1));
        again.put("windowId", window);
        server.push(me.alias, server.gson.toJson(new Object[]{again}));
        // Waiting for two new frames makes sure the client has handled the resend before the
        // counts are read again; both stay at 2.
        waitFor(() -> server.frames(me.alias).size() >= before + 2);
        assertEquals(2, store.queryOneMessageByAliasAndWindowId(me.alias, window).getUnreadCount());
        assertEquals(2, store.queryChatByWindowIdOnPage(me.alias, window, 20).size());
    }

    /**
     * Form fields for sendMessageUser: the sender's alias and token, code 1, sender and receiver
     * aliases, the text and a caller-chosen message id.
     */
    private static Map<String, Object> form(StandInServer.User from, String to, String text, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("alias", from.alias);
        map.put("token", from.token);
        map.put("code", 1);
        map.put("from", from.alias);
        map.put("to", to);
        map.put("data", text);
        map.put("messageId", id);
        return map;
    }

    private static void waitFor(BooleanSupplier done) {
        // Fails the test when MainLooper.waitFor returns false, that is, when the condition never
        // held.
        assertTrue(MainLooper.waitFor(done));
    }
}
