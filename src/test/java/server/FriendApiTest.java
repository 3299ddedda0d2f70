package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.net.ApiClient;
import app.net.api.ApiService;

import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The stand-in's friend endpoints, through the app's ApiService: the rules the friend screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendApiTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final ApiService api = ApiClient.createRemoteApi(ApiService.class);

    @Test
    public void searchTellsFriendsStrangersAndUnknownPhones() {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        FriendInfoBean stranger = api.getFriendInfoByPhone(me.alias, me.token, "13800000002").toBlocking().first();
        assertEquals(ann.alias, stranger.getData().getId());
        assertEquals("", stranger.getData().getFriendId());

        server.befriend(me, ann);
        assertEquals(ann.alias, api.getFriendInfoByAlias(me.alias, me.token, ann.alias).toBlocking().first().getData().getFriendId());
        assertEquals(1, api.getFriendInfoByPhone(me.alias, me.token, "13900000000").toBlocking().first().getCode());
        ann.privacy.put("hidePhone", true);
        assertEquals(1, api.getFriendInfoByPhone(me.alias, me.token, "13800000002").toBlocking().first().getCode());
    }

    @Test
    public void requestAcceptMakesFriendsOnBothSidesAndPushesNotices() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        assertEquals(0, api.addFriendsById(me.alias, me.token, ann.alias, null, "I am Me").toBlocking().first().getCode());
        // asking again updates the one pending request
        assertEquals(0, api.addFriendsById(me.alias, me.token, ann.alias, null, "It's Me").toBlocking().first().getCode());
        FriendApplyListBean applies = api.getApplyList(ann.alias, ann.token).toBlocking().first();
        assertEquals(1, applies.getData().getList().size());
        FriendApplyListBean.DataBean.ListBean apply = applies.getData().getList().get(0);
        assertEquals(me.alias, apply.getFriendId());
        assertEquals("It's Me", apply.getRemark());
        assertFalse(apply.isDeal());

        assertEquals(0, api.agreeApply(ann.alias, ann.token, me.alias).toBlocking().first().getCode());
        assertTrue(me.friends.containsKey(ann.alias) && ann.friends.containsKey(me.alias));
        assertTrue(api.getApplyList(ann.alias, ann.token).toBlocking().first().getData().getList().get(0).isDeal());
        assertEquals(1, api.agreeApply(ann.alias, ann.token, me.alias).toBlocking().first().getCode());
        // ann got the request (11) and I got the acceptance (10), each in the window of the other
        String request = pushed(ann);
        assertTrue(request.contains("\"code\":11,") && request.contains("\"windowId\":\"friend_" + me.alias + "\""));
        assertTrue(pushed(me).contains("\"code\":10,"));
    }

    /** The first frame the stand-in pushes to the user's socket (kept while the user was away). */
    private static String pushed(StandInServer.User u) throws Exception {
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        WebSocketClient phone = new WebSocketClient(URI.create(ApiClient.address("ws://203.0.113.10:8081/chat/") + u.alias + "_android_reg_" + u.token)) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { frames.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        phone.connectBlocking(5, TimeUnit.SECONDS);
        String frame = frames.poll(5, TimeUnit.SECONDS);
        phone.closeBlocking();
        return String.valueOf(frame);
    }

    @Test
    public void requestRules() {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        assertEquals(1, api.addFriendsById(me.alias, me.token, me.alias, null, "").toBlocking().first().getCode());
        assertEquals(1, api.addFriendsById(me.alias, me.token, "NOBODY", null, "").toBlocking().first().getCode());
        server.befriend(me, ann);
        assertEquals(1, api.addFriendsById(me.alias, me.token, ann.alias, null, "").toBlocking().first().getCode());
        // a friend who blacklisted me and then deleted me refuses my new request
        assertEquals(0, api.friendBlack(ann.alias, ann.token, me.alias, 1).toBlocking().first().getCode());
        assertEquals(0, api.deleteFriend(ann.alias, ann.token, me.alias).toBlocking().first().getCode());
        ann.friends.put(me.alias, new StandInServer.Friend());
        ann.friends.get(me.alias).black = true;
        assertEquals(1, api.addFriendsById(me.alias, me.token, ann.alias, null, "").toBlocking().first().getCode());
        assertEquals(StandInServer.TOKEN_EXPIRED, api.getApplyList(me.alias, "old").toBlocking().first().getCode());
    }
}
