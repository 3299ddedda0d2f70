/*
 * Feeds one batch of chat records with mixed codes to ChatBroadcastReceiver and records, in order,
 * each callback the listener gets, then checks the local store. Two rows are stored first so that
 * the batch's code 52 and code 32 records have something to remove. The expected list fixes which
 * code reaches which callback, and also the order: single-record events come in batch order, and
 * the list entries come last.
 */
package com.lanrazo.taozhemai.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanrazo.taozhemai.model.im.chat.ChatListBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import db.RealmStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import session.UserPreferences;

/** How a broadcast batch from the socket service is split between the open chat window and the store. */
@RunWith(RobolectricTestRunner.class)
public class ChatBroadcastReceiverTest {

    @Test
    public void batchIsSplitByCode() {
        // The alias comes first because every row here and both store queries use account ME0001,
        // matching the account id that chat() sets.
        UserPreferences.saveAlias("ME0001");
        com.lanrazo.taozhemai.application.JuApplication.getInstance().setRealm();
        RealmStore store = new RealmStore();
        store.insertOrUpdateChatAsync(chat(1, "m1", "friend_ANN001"));
        store.insertOrUpdateChatAsync(chat(1, "m2", "friend_BOB001"));
        List<String> heard = new ArrayList<>();
        ChatBroadcastReceiver receiver = new ChatBroadcastReceiver();
        receiver.setChatListener(new listener.ChatEventListener() {
            @Override public void chatListData(List<ChatBeanRealm> list) { for (ChatBeanRealm c : list) heard.add("list " + c.getMessageId()); }
            @Override public void chatSetting(ChatBeanRealm c) { heard.add("setting " + c.getCode()); }
            @Override public void haveNewFriend() { heard.add("new friend"); }
            @Override public void deleteMessage(ChatBeanRealm c) { heard.add("cleared " + c.getWindowId()); }
            @Override public void messageChange(ChatBeanRealm c) { heard.add("changed " + c.getCode()); }
            @Override public void messageCancel(ChatBeanRealm c) { heard.add("recalled " + c.getMessageId()); }
            @Override public void screenShotListen(ChatBeanRealm c) { heard.add("screenshot"); }
        });

        ChatListBean batch = new ChatListBean();
        // Traced through the expected list: 1 (m3) and 26 (s) reach chatListData, and 26 also
        // reaches chatSetting. 52 clears friend_ANN001, 32 recalls m2 by message id, 11 reports a
        // new friend and 7 a change. 10000 reaches no callback.
        batch.setData(Arrays.asList(chat(1, "m3", "friend_ANN001"), chat(52, "x", "friend_ANN001"), chat(32, "m2", "friend_BOB001"),
                chat(11, "f", "friend_CAT001"), chat(7, "t", "friend_ANN001"), chat(26, "s", "group_1000"), chat(10000, "r", "")));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.lanrazo.taozhemai").putExtra("chat_bean", batch));

        assertEquals(Arrays.asList("cleared friend_ANN001", "recalled m2", "new friend", "changed 7", "setting 26", "list m3", "list s"), heard);
        // Both seeded rows are gone: m1 with its cleared window and m2 through the recall, and m3
        // is not left in the cleared window either.
        assertTrue(store.queryChatByWindowIdOnPage("ME0001", "friend_ANN001", 20).isEmpty());
        assertTrue(store.queryChatByWindowIdOnPage("ME0001", "friend_BOB001", 20).isEmpty());
    }

    /**
     * Builds a record owned by ME0001; between records only the code, the message id and the
     * window vary.
     */
    private static ChatBeanRealm chat(int code, String id, String window) {
        ChatBeanRealm c = new ChatBeanRealm();
        c.setCode(code);
        c.setMessageId(id);
        c.setWindowId(window);
        c.setAccountId("ME0001");
        c.setCreateTime("2026-01-01 10:00:00");
        return c;
    }
}
