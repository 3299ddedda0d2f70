package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.net.ApiClient;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The stand-in backend reached through the app's fixed addresses, which server.url points at it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {

    @Rule
    public StandInServer server = new StandInServer();

    /** POSTs to one of the app's fixed hosts through the app's own HTTP client. */
    private JsonObject post(String url) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
        return new JsonParser().parse(ApiClient.httpClient.newCall(request).execute().body().string()).getAsJsonObject();
    }

    private static String auth(StandInServer.User u) {
        return "?alias=" + u.alias + "&token=" + u.token;
    }

    private static JsonArray list(JsonObject answer) {
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void startListsFollowTheState() throws IOException {
        String api = "https://im.service.example";
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.User bob = server.register("13800000003", "Bob");
        assertEquals(0, list(post(api + "/friends/getFriendsList" + auth(me) + "&searchKey=")).size());

        server.befriend(me, ann);
        me.friends.get(ann.alias).remark = "sister";
        StandInServer.Group team = server.group(me, "Team", bob);
        JsonArray friends = list(post(api + "/friends/getFriendsList" + auth(me) + "&searchKey="));
        assertEquals(1, friends.size());
        assertEquals(ann.alias, friends.get(0).getAsJsonObject().get("friendId").getAsString());
        assertEquals("sister", friends.get(0).getAsJsonObject().get("friendRemark").getAsString());
        assertEquals(0, list(post(api + "/friends/getFriendsList" + auth(me) + "&searchKey=Bob")).size());

        JsonObject group = list(post(api + "/group/getGroupList" + auth(bob) + "&searchKey=")).get(0).getAsJsonObject();
        assertEquals(team.id, group.get("id").getAsLong());
        assertEquals(me.alias, group.get("userId").getAsString());
        assertEquals(0, list(post(api + "/group/getGroupList" + auth(ann) + "&searchKey=")).size());
        assertEquals(2, list(post(api + "/group/getUserAllGroupMembersInfo" + auth(bob))).size());

        me.privacy.put("noticeSoundsTip", false);
        JsonObject privacy = post(api + "/user/privacy/index" + auth(me)).getAsJsonObject("data");
        assertFalse(privacy.get("noticeSoundsTip").getAsBoolean());
        assertTrue(privacy.get("friendVerify").getAsBoolean());
    }

    @Test
    public void wrongOrOldTokenAnswersLoginExpired() throws IOException {
        StandInServer.User me = server.register("13800000004", "Me");
        String oldToken = me.token;
        me.token = "renewed";
        for (String path : new String[]{"/friends/getFriendsList", "/group/getGroupList", "/oss/sts"}) {
            JsonObject answer = post("https://im.service.example" + path + "?alias=" + me.alias + "&token=" + oldToken);
            assertEquals(StandInServer.TOKEN_EXPIRED, answer.get("code").getAsInt());
        }
        assertEquals(StandInServer.TOKEN_EXPIRED, post("https://im.service.example/user/privacy/index?alias=NOBODY&token=x").get("code").getAsInt());
    }

    @Test
    public void ossPutWithTheStsGrantStoresTheBytes() throws Exception {
        StandInServer.User me = server.register("13800000005", "Me");
        JsonObject sts = post("https://im.service.example/oss/sts" + auth(me)).getAsJsonObject("data");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(0);
        OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), sts.get("endPoint").getAsString(),
                new OSSStsTokenCredentialProvider(sts.get("key").getAsString(), sts.get("secret").getAsString(),
                        sts.get("token").getAsString()), conf);
        byte[] bytes = "a picture".getBytes(StandardCharsets.UTF_8);
        String key = "chat/" + me.alias + "/1.jpg";
        String etag = oss.putObject(new PutObjectRequest(sts.get("bucketName").getAsString(), key, bytes)).getETag();
        assertEquals(server.oss.objects.get(key).etag, etag);

        Request get = new Request.Builder().url("https://oss.chat.example/" + key).build();
        Response response = ApiClient.httpClient.newCall(get).execute();
        assertArrayEquals(bytes, response.body().bytes());

        OSSClient stranger = new OSSClient(RuntimeEnvironment.getApplication(), sts.get("endPoint").getAsString(),
                new OSSStsTokenCredentialProvider(sts.get("key").getAsString(), "s", "not the token"), conf);
        try {
            stranger.putObject(new PutObjectRequest(sts.get("bucketName").getAsString(), key, new byte[1]));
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
