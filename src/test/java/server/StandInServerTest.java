package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.net.ApiClient;
import app.net.api.ApiService;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.GroupBaseBean;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The stand-in backend, reached through the app's ApiService and socket address, which server.url points at it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final ApiService api = ApiClient.createRemoteApi(ApiService.class);

    @Test
    public void startListsFollowTheState() {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.User bob = server.register("13800000003", "Bob");
        assertEquals(0, api.getFriendList(me.alias, me.token, "").toBlocking().first().getData().getList().size());

        server.befriend(me, ann);
        me.friends.get(ann.alias).remark = "sister";
        StandInServer.Group team = server.group(me, "Team", bob);
        FriendListBean friends = api.getFriendList(me.alias, me.token, "").toBlocking().first();
        assertEquals(0, friends.getCode());
        assertEquals(1, friends.getData().getList().size());
        assertEquals(ann.alias, friends.getData().getList().get(0).getFriendId());
        assertEquals("sister", friends.getData().getList().get(0).getFriendRemark());
        assertEquals(0, api.getFriendList(me.alias, me.token, "Bob").toBlocking().first().getData().getList().size());

        List<GroupBaseBean> groups = api.getGroupList(bob.alias, bob.token, "").toBlocking().first().getData().getList();
        assertEquals(team.id, groups.get(0).getId());
        assertEquals(me.alias, groups.get(0).getUserId());
        assertEquals(0, api.getGroupList(ann.alias, ann.token, "").toBlocking().first().getData().getList().size());
        assertEquals(2, api.getAllUserMember(bob.alias, bob.token).toBlocking().first().getData().getList().size());

        me.privacy.put("noticeSoundsTip", false);
        PrivacySettingBean privacy = api.getPrivacySetting(me.alias, me.token).toBlocking().first();
        assertFalse(privacy.getData().isNoticeSoundsTip());
        assertTrue(privacy.getData().isFriendVerify());
    }

    @Test
    public void wrongOrOldTokenAnswersLoginExpired() {
        StandInServer.User me = server.register("13800000004", "Me");
        String oldToken = me.token;
        me.token = "renewed";
        assertEquals(StandInServer.TOKEN_EXPIRED, api.getFriendList(me.alias, oldToken, "").toBlocking().first().getCode());
        assertEquals(StandInServer.TOKEN_EXPIRED, api.getGroupList(me.alias, oldToken, "").toBlocking().first().getCode());
        assertEquals(StandInServer.TOKEN_EXPIRED, api.getSTSInfo(me.alias, oldToken).toBlocking().first().getCode());
        assertEquals(StandInServer.TOKEN_EXPIRED, api.getPrivacySetting("NOBODY", "x").toBlocking().first().getCode());
    }

    @Test
    public void ossPutWithTheStsGrantStoresTheBytes() throws Exception {
        StandInServer.User me = server.register("13800000005", "Me");
        UpdateFileBean.DataBean sts = api.getSTSInfo(me.alias, me.token).toBlocking().first().getData();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(0);
        OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), sts.getEndPoint(),
                new OSSStsTokenCredentialProvider(sts.getKey(), sts.getSecret(), sts.getToken()), conf);
        byte[] bytes = "a picture".getBytes(StandardCharsets.UTF_8);
        String key = "chat/" + me.alias + "/1.jpg";
        String etag = oss.putObject(new PutObjectRequest(sts.getBucketName(), key, bytes)).getETag();
        assertEquals(server.oss.objects.get(key).etag, etag);
        // the body streams: read it inside onNext, before the finished call is cancelled
        assertArrayEquals(bytes, api.getImage("https://oss.chat.example/" + key).map(body -> {
            try {
                return body.bytes();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }).toBlocking().first());

        OSSClient stranger = new OSSClient(RuntimeEnvironment.getApplication(), sts.getEndPoint(),
                new OSSStsTokenCredentialProvider(sts.getKey(), "s", "not the token"), conf);
        try {
            stranger.putObject(new PutObjectRequest(sts.getBucketName(), key, new byte[1]));
            fail("a PUT without the granted token was stored");
        } catch (ServiceException e) {
            assertEquals(403, e.getStatusCode());
        }
        assertArrayEquals(bytes, server.oss.objects.get(key).bytes);
    }

    /** A socket client at the app's socket address for the user, as WebSocketClientService builds it. */
    private static class Phone extends WebSocketClient {
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        final BlockingQueue<Integer> closed = new LinkedBlockingQueue<>();

        Phone(String alias, String registrationId, String token) throws InterruptedException {
            super(URI.create(ApiClient.address("ws://203.0.113.10:8081/chat/") + alias + "_android_" + registrationId + "_" + token));
            connectBlocking(5, TimeUnit.SECONDS);
        }

        @Override public void onOpen(ServerHandshake handshake) { }
        @Override public void onMessage(String message) { frames.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { closed.add(code); }
        @Override public void onError(Exception ex) { }
    }

    @Test
    public void socketDeliversPushesAndKeepsOneConnectionPerUser() throws Exception {
        StandInServer.User me = server.register("13800000006", "Me");
        assertFalse(server.push(me.alias, "[{\"code\":1,\"data\":\"while away\"}]"));
        Phone phone = new Phone(me.alias, "reg1", me.token);
        assertEquals("[{\"code\":1,\"data\":\"while away\"}]", phone.frames.poll(5, TimeUnit.SECONDS));
        assertTrue(server.push(me.alias, "[{\"code\":1,\"data\":\"hello\"}]"));
        assertEquals("[{\"code\":1,\"data\":\"hello\"}]", phone.frames.poll(5, TimeUnit.SECONDS));

        phone.send("{\"code\":9,\"from\":\"" + me.alias + "\"}");
        for (int i = 0; i < 50 && server.frames(me.alias).isEmpty(); i++) Thread.sleep(100);
        assertEquals("{\"code\":9,\"from\":\"" + me.alias + "\"}", server.frames(me.alias).get(0));

        Phone other = new Phone(me.alias, "reg2", me.token);
        assertTrue(phone.frames.poll(5, TimeUnit.SECONDS).contains("\"code\":0"));
        assertTrue(server.push(me.alias, "[{\"code\":1,\"data\":\"to the new phone\"}]"));
        assertTrue(other.frames.poll(5, TimeUnit.SECONDS).contains("to the new phone"));

        Phone stale = new Phone(me.alias, "reg3", "old-token");
        assertEquals(Integer.valueOf(1008), stale.closed.poll(5, TimeUnit.SECONDS));
        other.closeBlocking();
    }
}
