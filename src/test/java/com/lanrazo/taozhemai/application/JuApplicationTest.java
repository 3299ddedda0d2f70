package com.lanrazo.taozhemai.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.ui.activity.mine.ServiceAgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import db.RealmStore;
import server.StandInServer;
import session.UserPreferences;

/** The process start, as Android runs it from the manifest's JuApplication. */
@RunWith(RobolectricTestRunner.class)
public class JuApplicationTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void startAfterConsentSetsUpRealmAndSyncsMembersThenStartsTheSocket() throws Exception {
        JuApplication app = JuApplication.getInstance();
        // the first start, before consent: no local store yet, nobody logged in, nothing loaded
        assertNull(app.getConfiguration());
        assertTrue(app.getMemberMap().isEmpty());

        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(me, ann);
        StandInServer.Group team = server.group(me, "Team", bob);
        me.privacy.put("noticeSoundsTip", false);
        UserPreferences.saveIsFirst(false);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);

        // a later start of the process: consent given, logged in
        app.onCreate();
        assertNotNull(app.getConfiguration());
        String friend = "friend_" + ann.alias, stranger = "friend_" + bob.alias, group = "group_" + team.id;
        long end = System.currentTimeMillis() + 5000;
        Intent started = null;
        // the privacy answer and the member chain come back separately
        while ((started == null || UserPreferences.getMessageNotice()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (started == null) {
                started = shadowOf(app).getNextStartedService();
            }
            Thread.sleep(20);
        }
        // members of my groups, my groups and my friends are stored, then the socket service starts
        assertNotNull(started);
        assertEquals(WebSocketClientService.class.getName(), started.getComponent().getClassName());
        assertTrue(app.getMemberMap().keySet().containsAll(java.util.Arrays.asList(friend, stranger, group)));
        assertFalse(app.getMemberMap().containsKey("friend_" + me.alias));
        RealmStore store = new RealmStore();
        List<MemberBeanRealm> rows = store.queryMemberByWindowId(me.alias, friend);
        assertTrue(rows.get(0).getIsFriend());
        assertEquals("Ann", rows.get(0).getNickName());
        assertFalse(store.queryMemberByWindowId(me.alias, stranger).get(0).getIsFriend());
        assertEquals("Team", store.queryMemberByWindowId(me.alias, group).get(0).getGroupName());
        // the privacy settings came along: message sounds off
        assertFalse(UserPreferences.getMessageNotice());
    }

    @Test
    public void socketServiceComesBackWhenTheAppReturnsToTheForeground() {
        JuApplication app = JuApplication.getInstance();
        app.setRealm();
        UserPreferences.saveAlias("A1");
        UserPreferences.saveToken("T1");
        UserPreferences.saveIsLogin(true);
        ActivityController<ServiceAgreementActivity> screen = Robolectric.buildActivity(ServiceAgreementActivity.class).setup();
        // the first start of the process only counts; the member sync starts the service then
        assertNull(shadowOf(app).getNextStartedService());
        screen.pause().stop();
        screen.start().resume();
        assertEquals(WebSocketClientService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // logged out, coming back starts nothing
        UserPreferences.saveIsLogin(false);
        screen.pause().stop();
        screen.start().resume();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
