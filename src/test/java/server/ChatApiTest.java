package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.net.ApiClient;
import app.net.api.ApiService;

import com.google.gson.Gson;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Sending over HTTP (the form ChatPresenter posts) and the stand-in's fan-out of the record over the socket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatApiTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final ApiService api = ApiClient.createRemoteApi(ApiService.class);

    @Test
    public void friendTextReachesBothSidesInTheirOwnWindow() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        Phone mine = new Phone(me), hers = new Phone(ann);

        Map<String, Object> form = form(me, ann.alias, "hello Ann");
        assertEquals(0, api.sendMessageUser(form).toBlocking().first().getCode());

        ChatBeanRealm echo = mine.next(), got = hers.next();
        assertEquals(window(R.string.friend_chat_window_id, ann.alias), echo.getWindowId());
        assertEquals(window(R.string.friend_chat_window_id, me.alias), got.getWindowId());
        assertEquals("hello Ann", got.getData());
        assertEquals(form.get("messageId"), got.getMessageId());
        assertEquals(me.alias, got.getFrom());
        assertEquals(1, ChatApi.stored(server).size());

        form.put("token", "stale");
        assertEquals(StandInServer.TOKEN_EXPIRED, api.sendMessageUser(form).toBlocking().first().getCode());
        assertNull(hers.frames.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void groupTextWithMentionGoesToEveryMember() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.User bob = server.register("13800000003", "Bob");
        StandInServer.User out = server.register("13800000004", "Out");
        StandInServer.Group team = server.group(me, "Team", ann, bob);
        Phone annPhone = new Phone(ann), bobPhone = new Phone(bob);

        Map<String, Object> form = form(me, String.valueOf(team.id), "@Ann hi");
        form.put("groupId", String.valueOf(team.id));
        form.put("toMembers", ann.alias);
        assertEquals(0, api.sendMessageGroup(form).toBlocking().first().getCode());
        ChatBeanRealm a = annPhone.next(), b = bobPhone.next();
        assertEquals(window(R.string.group_chat_window_id, String.valueOf(team.id)), a.getWindowId());
        assertEquals(ann.alias, a.getToMembers());
        assertEquals("@Ann hi", b.getData());
        assertEquals(3, api.getGroupMembersSize(ann.alias, ann.token, String.valueOf(team.id)).toBlocking().first().getData());

        Map<String, Object> stranger = form(out, String.valueOf(team.id), "let me in");
        stranger.put("groupId", String.valueOf(team.id));
        assertEquals(500, api.sendMessageGroup(stranger).toBlocking().first().getCode());
        assertEquals(1, ChatApi.stored(server).size());
    }

    private static String window(int res, String id) {
        return RuntimeEnvironment.getApplication().getString(res, id);
    }

    private static Map<String, Object> form(StandInServer.User from, String to, String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("alias", from.alias);
        map.put("token", from.token);
        map.put("code", 1);
        map.put("from", from.alias);
        map.put("to", to);
        map.put("data", text);
        map.put("createTime", StandInServer.now());
        map.put("userName", from.nickName);
        map.put("avatarUrl", "");
        map.put("width", 600.0);
        map.put("height", 800.0);
        map.put("messageId", System.currentTimeMillis() + from.alias);
        map.put("soundSeconds", "");
        return map;
    }

    /** A second client at the app's socket address for the user. */
    private static class Phone extends WebSocketClient {
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();

        Phone(StandInServer.User u) throws InterruptedException {
            super(URI.create(ApiClient.address("ws://203.0.113.10:8081/chat/") + u.alias + "_android_reg_" + u.token));
            connectBlocking(5, TimeUnit.SECONDS);
        }

        ChatBeanRealm next() throws InterruptedException {
            ChatBeanRealm[] batch = new Gson().fromJson(frames.poll(5, TimeUnit.SECONDS), ChatBeanRealm[].class);
            assertEquals(1, batch.length);
            return batch[0];
        }

        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String message) { frames.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }
}
