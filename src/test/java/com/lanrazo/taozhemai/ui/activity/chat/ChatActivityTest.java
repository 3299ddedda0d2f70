/*
 * Drives ChatActivity under Robolectric against the StandInServer JUnit rule, which registers
 * users and friendships, records the frames sent to each alias and can push frames of its own.
 * Each test logs in as Me through UserPreferences and runs the application's onCreate again, then
 * opens a window through open(), which builds the activity, sets it up and idles the main looper
 * before any assertion. Peers are Phone socket clients that queue every frame they receive. Their
 * next() alternates idling the main looper with polling, so work the app posts on the main thread
 * can reach the socket. waitFor fails the test if MainLooper.waitFor reports that its condition
 * never held.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiClient;

import com.google.gson.Gson;
import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.service.WebSocketClientService;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ChatApi;
import server.StandInServer;
import session.UserPreferences;

/** Open a chat window on its history, type and send; the stand-in stores the text and pushes it to the peer. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server
     * with its own users and stored messages.
     */
    @Rule
    public StandInServer server = new StandInServer();

    private StandInServer.User me, ann, bob;

    /**
     * The session is saved before onCreate runs again, so the application starts up with Me
     * already logged in and past the first-run flow.
     */
    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        bob = server.register("13800000003", "Bob");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName(me.nickName);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().onCreate();
    }

    @Test
    public void friendWindowShowsHistoryAndSendsTextToThePeer() throws Exception {
        String window = text(R.string.friend_chat_window_id, ann.alias);
        ChatBeanRealm old = new ChatBeanRealm();
        // The history row uses id "1" plus Ann's alias and the pushed frame below uses "2" plus
        // her alias, so the second message adds a row instead of replacing the first.
        old.setMessageId("1" + ann.alias);
        old.setCode(1);
        old.setFrom(ann.alias);
        old.setData("are you there?");
        old.setAccountId(me.alias);
        old.setWindowId(window);
        old.setCreateTime(StandInServer.now());
        // The insert is asynchronous; the history assertion after open() depends on it having
        // landed by the time the window loads its first page.
        new RealmStore().insertOrUpdateChatAsync(old);
        Phone annPhone = new Phone(ann);
        JuApplication.getInstance().first = true;
        // The socket service is created and started with start id 1 so the app holds a live
        // connection for the sends below; it is destroyed at the end of the test.
        ServiceController<WebSocketClientService> socket = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 1);

        ChatActivity chat = open(new Intent().putExtra("window_id", window).putExtra("friendId", ann.alias)
                .putExtra("nickName", ann.nickName).putExtra("is_group", false));
        // The window opens on exactly the one stored history row.
        assertEquals(1, chat.chatAdapter.getCount());
        assertEquals("are you there?", chat.chatAdapter.getData().get(0).getData());

        // Input of only spaces must send nothing: after the looper is idled, the server has stored
        // no chat.
        chat.etInput.setText("  ");
        chat.btnSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChatApi.stored(server).isEmpty());

        chat.etInput.setText("hello Ann");
        chat.btnSend.performClick();
        // Blocks for up to about five seconds until Ann's connection delivers a frame.
        ChatBeanRealm got = annPhone.next();
        assertEquals("hello Ann", got.getData());
        assertEquals(me.alias, got.getFrom());
        // On Ann's side the window id is formatted with my alias, not hers.
        assertEquals(text(R.string.friend_chat_window_id, me.alias), got.getWindowId());
        assertEquals("", chat.etInput.getText().toString());
        // Index 1, because the history row is at index 0 and the sent message is appended after
        // it.
        ChatBeanRealm sent = chat.chatAdapter.getData().get(1);
        assertEquals(got.getMessageId(), sent.getMessageId());
        // Polls until the local row is marked as sent successfully.
        waitFor(sent::getIsSendSuccess);
        // the socket's echo of my message is only acknowledged: stored once
        waitFor(() -> String.join("", server.frames(me.alias)).contains("1001,\"from\":\"" + me.alias + "\",\"messageId\":\"" + got.getMessageId()));
        // A page of up to 20 rows holds exactly two: the history row and my message. The socket's
        // echo did not add a third.
        List<ChatBeanRealm> stored = new RealmStore().queryChatByWindowIdOnPage(me.alias, window, 20);
        assertEquals(2, stored.size());
        assertEquals("hello Ann", stored.get(1).getData());
        // the Chats row and the chat's settings name Ann
        waitFor(() -> new RealmStore().queryOneMessageByAliasAndWindowId(me.alias, window) != null);
        assertEquals(ann.nickName, new RealmStore().queryOneMessageByAliasAndWindowId(me.alias, window).getUserName());
        // The right-hand icon opens the chat settings for a result, and the started intent must
        // carry Ann's nickname.
        chat.iv_right.performClick();
        assertEquals(ann.nickName, shadowOf(chat).getNextStartedActivityForResult().intent.getStringExtra("nickName"));

        // what Ann writes now shows in the open window, under my message
        server.push(me.alias, "[{\"code\":1,\"messageId\":\"2" + ann.alias + "\",\"from\":\"" + ann.alias + "\",\"windowId\":\"" + window + "\",\"data\":\"still there?\"}]");
        // Each round advances the main looper by 200 ms, so delayed posts that refresh the list
        // get to run before the count is checked.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return chat.chatAdapter.getCount() == 3;
        });
        assertEquals("still there?", chat.chatAdapter.getData().get(2).getData());

        // no answer at all: the row shows the resend icon
        server.stop();
        chat.etInput.setText("hello?");
        chat.btnSend.performClick();
        waitFor(() -> row(chat, 3).findViewById(R.id.ib_resend).getVisibility() == View.VISIBLE);
        server.start();
        socket.destroy();
    }

    @Test
    public void pullingDownLoadsOlderHistory() {
        String window = text(R.string.friend_chat_window_id, ann.alias);
        for (int i = 0; i < 25; i++) {
            ChatBeanRealm old = new ChatBeanRealm();
            old.setMessageId(i + ann.alias);
            old.setCode(1);
            old.setFrom(ann.alias);
            old.setData("line " + i);
            old.setAccountId(me.alias);
            old.setWindowId(window);
            old.setCreateTimeMillis(1000L + i);
            new RealmStore().insertOrUpdateChat(old);
        }
        ChatActivity chat = open(new Intent().putExtra("window_id", window).putExtra("friendId", ann.alias)
                .putExtra("nickName", ann.nickName).putExtra("is_group", false));
        assertEquals(20, chat.chatAdapter.getCount());

        // The list is scrolled to the top and idled so the drag below starts from the first row.
        chat.rvChat.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        chat.rvChat.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        chat.rvChat.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        chat.rvChat.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 800, 0));
        assertEquals(25, chat.chatAdapter.getCount());
        assertEquals("line 0", chat.chatAdapter.getData().get(0).getData());
    }

    @Test
    public void groupTextCarriesItsMentionsToEveryMember() throws Exception {
        // A group of Me, Ann and Bob. Bob's phone is the member that must receive the group text.
        StandInServer.Group team = server.group(me, "Team", ann, bob);
        String id = String.valueOf(team.id);
        Phone bobPhone = new Phone(bob);
        // A one-to-one window with Ann is opened first and then closed after the group window
        // opens. Closing it must not clear the saved open-window id, which stays on the group.
        ActivityController<ChatActivity> annChat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", text(R.string.friend_chat_window_id, ann.alias)).putExtra("friendId", ann.alias)).setup();
        ChatActivity chat = open(new Intent().putExtra("window_id", text(R.string.group_chat_window_id, id))
                .putExtra("group_id", id).putExtra("nickName", team.name).putExtra("is_group", true));
        // closing the chat opened before leaves this one saved as the open window
        annChat.pause().stop().destroy();
        assertEquals(text(R.string.group_chat_window_id, id), UserPreferences.getChatWindowId());

        // typing "@" opens the member picker; picking Ann puts her name after it
        chat.etInput.append("@");
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", ann.alias).putExtra("nickName", ann.nickName));
        chat.etInput.append("look");
        chat.btnSend.performClick();
        ChatBeanRealm got = bobPhone.next();
        // Bob gets Ann's name inserted after the "@", followed by the typed text.
        assertEquals("@Ann look", got.getData());
        // The mention travels as Ann's alias in toMembers, and the activity's atMembers list is
        // emptied once the message is sent.
        assertEquals(ann.alias, got.getToMembers());
        assertEquals(id, got.getGroupId());
        assertTrue(chat.atMembers.isEmpty());
    }

    /**
     * Formats a string resource with one argument, for example a friend or group window id.
     */
    private static String text(int res, String arg) {
        return RuntimeEnvironment.getApplication().getString(res, arg);
    }

    /**
     * The extras are copied into an explicit intent for ChatActivity; setup() runs the lifecycle
     * up to resume, and idling the main looper lets the first history load finish.
     */
    private ChatActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /**
     * rvChat's first child is the RecyclerView. It is measured and laid out at 1080 by 4000 px so
     * rows get bound to view holders. The result throws if the position was not bound.
     */
    private static View row(ChatActivity chat, int position) {
        RecyclerView list = (RecyclerView) chat.rvChat.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Turns a false result from MainLooper.waitFor, meaning the condition never held, into a test
     * failure.
     */
    private static void waitFor(BooleanSupplier done) {
        assertTrue(MainLooper.waitFor(done));
    }

    /** The peer's phone: a socket client at the app's socket address. */
    private static class Phone extends WebSocketClient {
        /**
         * Filled on the socket's own thread by onMessage and drained by next(); a blocking queue
         * keeps the hand-off between the two threads ordered.
         */
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();

        Phone(StandInServer.User u) throws InterruptedException {
            // The URI is ApiClient.address of the socket base followed by the user's alias,
            // "_android_peer_" and token. connectBlocking waits up to five seconds for the
            // handshake.
            super(URI.create(ApiClient.address("ws://203.0.113.10:8081/chat/") + u.alias + "_android_peer_" + u.token));
            connectBlocking(5, TimeUnit.SECONDS);
        }

        /**
         * Runs up to 50 rounds of idle-then-poll at 100 ms each. If nothing arrives, Gson gets a
         * null frame and returns null, so indexing it throws and the test fails.
         */
        ChatBeanRealm next() throws InterruptedException {
            String frame = null;
            for (int i = 0; i < 50 && frame == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                frame = frames.poll(100, TimeUnit.MILLISECONDS);
            }
            return new Gson().fromJson(frame, ChatBeanRealm[].class)[0];
        }

        /**
         * The other socket callbacks do nothing; only received text frames matter here.
         */
        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String message) { frames.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }
}
