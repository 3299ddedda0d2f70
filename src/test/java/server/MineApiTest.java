package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.net.ApiClient;
import app.net.api.ApiService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mine endpoints' rules, through the app's ApiService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineApiTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final ApiService api = ApiClient.createRemoteApi(ApiService.class);

    @Test
    public void editsAndSwitchesAreCheckedAndKept() {
        StandInServer.User me = server.register("13800000001", "Me");
        assertEquals(0, api.changeUserInfo(me.alias, me.token, 1, "Neo").toBlocking().first().getCode());
        assertEquals("Neo", me.nickName);
        assertEquals(1, api.changeUserInfo(me.alias, me.token, 1, " ").toBlocking().first().getCode());
        assertEquals(1, api.changeUserInfo(me.alias, me.token, 9, "x").toBlocking().first().getCode());
        assertEquals(StandInServer.TOKEN_EXPIRED, api.changeUserInfo(me.alias, "old", 1, "Bad").toBlocking().first().getCode());
        assertEquals("Neo", me.nickName);

        assertEquals(0, api.privacySetting(me.alias, me.token, 6, 0).toBlocking().first().getCode());
        assertFalse(api.getPrivacySetting(me.alias, me.token).toBlocking().first().getData().isNoticeSoundsTip());
        assertEquals(1, api.privacySetting(me.alias, me.token, 7, 1).toBlocking().first().getCode());
        assertEquals(1, api.privacySetting(me.alias, me.token, 1, 2).toBlocking().first().getCode());
    }

    @Test
    public void versionCheckIsForAndroidOnly() {
        assertEquals(0, api.updateVersion("Android").toBlocking().first().getCode());
        assertEquals(1, api.updateVersion("iOS").toBlocking().first().getCode());
        assertEquals(0, api.isAudit("1.0", "Android").toBlocking().first().getCode());
        assertEquals(1, api.isAudit("", "Android").toBlocking().first().getCode());
    }
}
