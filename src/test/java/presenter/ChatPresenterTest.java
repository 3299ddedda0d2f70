/*
 * Drives ChatPresenter's friend and group send calls against a test server rule. The view is a
 * dynamic proxy that records every callback name and its arguments. await idles the main looper
 * and polls that record for a given callback. Phone joins the server over a web socket as the peer
 * and collects what is pushed to it.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiClient;
import app.view.ChatView;

import com.google.gson.Gson;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lf.tempcore.tempResponse.TempResponse;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** Sending a text as the chat window does: the presenter posts the form, the stand-in pushes the record to the others. */
@RunWith(RobolectricTestRunner.class)
public class ChatPresenterTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Each entry holds the method name and the argument array. Entries are added from whichever
     * thread calls the view and read by await, so the list is locked on both sides.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final ChatPresenter presenter = new ChatPresenter((ChatView) Proxy.newProxyInstance(ChatView.class.getClassLoader(),
            new Class<?>[]{ChatView.class}, (proxy, method, args) -> {
                synchronized (calls) {
                    calls.add(new Object[]{method.getName(), args});
                }
                // A view method that returns boolean must get false, because a null cannot unbox
                // to the primitive; every other call gets null.
                return method.getReturnType() == boolean.class ? false : null;
            }));

    @Test
    public void friendTextIsAnsweredAndPushedToThePeer() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        Phone annPhone = new Phone(ann);
        ChatBeanRealm local = new ChatBeanRealm();

        presenter.sendMessageUser(me.alias, me.token, 1, me.alias, ann.alias, "hello Ann", StandInServer.now(), me.nickName, "", 0.0, 0.0,
                "1" + me.alias, "", local);
        Object[] answer = await("onSendMessageUser");
        // answer[1] is the argument array; its first element is the server response, and code 0
        // means the send was accepted.
        assertEquals(0, ((TempResponse) ((Object[]) answer[1])[0]).getCode());
        // The presenter passes back the very ChatBeanRealm it was given, not a copy.
        assertSame(local, ((Object[]) answer[1])[1]);
        ChatBeanRealm got = annPhone.next();
        assertEquals("hello Ann", got.getData());
        // The peer files the record under the sender's friend window, which is friend_ plus the
        // sender's alias.
        assertEquals("friend_" + me.alias, got.getWindowId());

        // no answer at all: the local copy is marked failed
        server.stop();
        presenter.sendMessageUser(me.alias, me.token, 1, me.alias, ann.alias, "still there?", StandInServer.now(), me.nickName, "", 0.0, 0.0,
                "2" + me.alias, "", local);
        assertSame(local, ((Object[]) await("onSendMessageUserFail")[1])[0]);
        server.start();
    }

    @Test
    public void groupTextReachesMembersWithItsMentionsAndOutsidersAreRefused() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.User out = server.register("13800000003", "Out");
        StandInServer.Group team = server.group(me, "Team", ann);
        String id = String.valueOf(team.id);
        Phone annPhone = new Phone(ann);

        presenter.sendMessageGroup(me.alias, me.token, 1, me.alias, id, id, "@Ann hi", StandInServer.now(), me.nickName, "", 0.0, 0.0,
                "1" + me.alias, "", ann.alias, new ChatBeanRealm());
        assertEquals(0, ((TempResponse) ((Object[]) await("onSendMessageGroup")[1])[0]).getCode());
        ChatBeanRealm got = annPhone.next();
        assertEquals(ann.alias, got.getToMembers());
        assertEquals("group_" + id, got.getWindowId());

        // Cleared so that await cannot return the earlier onSendMessageGroup call.
        calls.clear();
        presenter.sendMessageGroup(out.alias, out.token, 1, out.alias, id, id, "let me in", StandInServer.now(), out.nickName, "", 0.0, 0.0,
                "1" + out.alias, "", "", new ChatBeanRealm());
        // A sender outside the group gets code 500. By the time that answer arrives, nothing has
        // been pushed to the member.
        assertEquals(500, ((TempResponse) ((Object[]) await("onSendMessageGroup")[1])[0]).getCode());
        assertTrue(annPhone.frames.isEmpty());
    }

    /**
     * Tries 100 times with 50 ms pauses, about five seconds. Each round first idles the main
     * looper so callbacks posted there can run, then returns the first recorded call with that
     * name.
     */
    private Object[] await(String callback) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (calls) {
                for (Object[] c : calls) {
                    if (callback.equals(c[0])) return c;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(callback + " not called");
    }

    /** The peer's phone: a socket client at the app's socket address. */
    private static class Phone extends WebSocketClient {
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();

        Phone(StandInServer.User u) throws InterruptedException {
            super(URI.create(ApiClient.address("ws://203.0.113.10:8081/chat/") + u.alias + "_android_peer_" + u.token));
            connectBlocking(5, TimeUnit.SECONDS);
        }

        ChatBeanRealm next() throws InterruptedException {
            // Waits up to five seconds for a frame. A frame is a JSON array of records, and only
            // its first record is returned.
            return new Gson().fromJson(frames.poll(5, TimeUnit.SECONDS), ChatBeanRealm[].class)[0];
        }

        @Override public void onOpen(ServerHandshake h) { }
        /**
         * Frames arrive on the socket's thread, so they go into a blocking queue that the test
         * thread can wait on.
         */
        @Override public void onMessage(String message) { frames.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }
}
