/*
 * Exercises the owner's review screens against the server rule: members who left or were removed,
 * pending join requests, screenshot notices, the group assistant token, and logout on a stale
 * token. setUp registers three users in one group and logs in as the owner. Other users act
 * through api(), which calls the server directly with their own alias and token. The outcome is
 * checked on the screen and in the server's group and state(), and Phone listens on the owner's
 * socket for pushed frames.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.clickRow;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.logIn;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.waitFor;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.worded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.fragment.group.MemberLeaveListFragment;
import com.lanrazo.taozhemai.views.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.api.ApiService;
import com.google.gson.Gson;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import server.GroupManageApi;
import server.StandInServer;
import session.UserPreferences;

/** Members who left, join approvals, screenshots, the group assistant, and the forced logout on these screens. */
@RunWith(RobolectricTestRunner.class)
public class GroupReviewScreensTest {

    @Rule
    public StandInServer server = new StandInServer();

    StandInServer.User owner, ann, bob;
    StandInServer.Group group;

    @Before
    public void setUp() {
        owner = server.register("13800000001", "Owner");
        ann = server.register("13800000002", "Ann");
        bob = server.register("13800000003", "Bob");
        group = server.group(owner, "Team", ann, bob);
        logIn(owner);
    }

    <T extends Activity> T start(Class<T> type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("group_id", String.valueOf(group.id)).putExtra("user_identity", 1);
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * Builds a new API client on each call, using the address ApiClient is set to use.
     */
    static ApiService api() {
        return app.net.ApiClient.createRemoteApi(ApiService.class);
    }

    GroupManageApi.State state() {
        return GroupManageApi.of(server).state(group);
    }

    @Test
    public void seeWhoLeftAndInviteThemBack() {
        // Ann quits, Bob is removed by the owner (neither is the owner's friend)
        assertEquals(0, api().exitGroupByGroupId(ann.alias, ann.token, String.valueOf(group.id)).toBlocking().first().getCode());
        assertEquals(0, api().delMemberByMemberId(owner.alias, owner.token, String.valueOf(group.id), bob.alias).toBlocking().first().getCode());
        MemberLeaveListActivity a = start(MemberLeaveListActivity.class);
        // Page 0 of the pager lists members who quit and page 1 lists removed members.
        MemberLeaveListFragment quit = (MemberLeaveListFragment) a.fragments.get(0);
        MemberLeaveListFragment removed = (MemberLeaveListFragment) a.fragments.get(1);
        waitFor(() -> quit.members.size() == 1);
        assertEquals(ann.alias, quit.members.get(0).getUserId());
        a.viewPager.setCurrentItem(1);
        // The removed page's list can still be null until the pager creates that page, so the null
        // check comes first.
        waitFor(() -> removed.members != null && removed.members.size() == 1);
        assertEquals(bob.alias, removed.members.get(0).getUserId());

        clickRow(removed.rvList, 0);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(a.getString(R.string.re_invite_member, "Bob"), content.getText().toString());
        // Confirming the dialog invites bob back, so he leaves the removed list and rejoins the
        // group.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> removed.members.isEmpty());
        assertTrue(group.members.contains(bob.alias));
        // an ordinary member may not see the list
        assertEquals(403, api().getMemberLeaveList(bob.alias, bob.token, String.valueOf(group.id), 2, "").toBlocking().first().getCode());
    }

    @Test
    public void approveAndRejectJoinRequests() throws InterruptedException {
        // invite approval on: joins through an invitation wait
        assertEquals(0, api().setGroupBase(owner.alias, owner.token, String.valueOf(group.id), 4, "1").toBlocking().first().getCode());
        StandInServer.User cat = server.register("13800000004", "Cat");
        StandInServer.User dan = server.register("13800000005", "Dan");
        // The socket opens only after invite approval is switched on, yet the setting frame is
        // still the first one read below.
        Phone ownersPhone = new Phone(owner);
        for (StandInServer.User u : new StandInServer.User[]{cat, dan}) {
            // Each join names ann as the inviter, so with approval on both requests wait instead
            // of adding the user.
            assertEquals(0, api().joinGroup(u.alias, u.token, String.valueOf(group.id), ann.alias).toBlocking().first().getCode());
        }
        assertFalse(group.members.contains(cat.alias));
        // the owner's socket: the setting change (code 24, the chat screen fetches its settings again), then
        // the request (code 16, the link to this screen)
        assertEquals(24, ownersPhone.next().getCode());
        // Frames are read in arrival order, and only the first request push is read here. It comes
        // from cat, who joined first.
        ChatBeanRealm told = ownersPhone.next();
        assertEquals(16, told.getCode());
        assertEquals(cat.alias, told.getFrom());
        // The socket is closed before the screen opens, since no more frames are read.
        ownersPhone.close();
        NonAuditMembersActivity a = start(NonAuditMembersActivity.class);
        waitFor(() -> a.members.size() == 2);
        // rvList is a container, and its first child is the RecyclerView the rows live in.
        RecyclerView rv = (RecyclerView) a.rvList.getChildAt(0);
        clickRow(a.rvList, 0);
        // each request says whose invitation it came through, and how to approve or reject it
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the inviter's nickname, not the joiner's.
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_invite)).getText().toString());
        worded(row.findViewById(R.id.tv_confirm), row.findViewById(R.id.tv_cancel));
        // Confirming row 0 approves cat, the first request, and adds him to the group.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> a.members.size() == 1);
        assertTrue(group.members.contains(cat.alias));
        rv.measure(0, 0);
        // Forces a layout pass after the list shrank, so position 0 is bound to dan's row before
        // it is looked up. Without it, findViewHolderForAdapterPosition can return null.
        rv.layout(0, 0, 1080, 4000);
        // Rejecting dan leaves him out of the group and empties the server's pending set.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> a.members.isEmpty());
        assertFalse(group.members.contains(dan.alias));
        assertTrue(state().pending.isEmpty());
    }

    @Test
    public void aSecondTapBeforeTheAnswerRemovesNoWrongRow() {
        assertEquals(0, api().setGroupBase(owner.alias, owner.token, String.valueOf(group.id), 4, "1").toBlocking().first().getCode());
        for (String phone : new String[]{"13800000004", "13800000005"}) {
            // Each guest gets a unique number string, and the name is built from it, for example
            // "Guest" followed by that string.
            StandInServer.User u = server.register(phone, "Guest" + phone);
            assertEquals(0, api().joinGroup(u.alias, u.token, String.valueOf(group.id), ann.alias).toBlocking().first().getCode());
        }
        NonAuditMembersActivity a = start(NonAuditMembersActivity.class);
        waitFor(() -> a.members.size() == 2);
        String rejected = a.members.get(0).getUserId();
        RecyclerView rv = (RecyclerView) a.rvList.getChildAt(0);
        // Lays out both rows so each position has a view holder before the two taps.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // Both rejects are tapped before either answer comes back. The test then waits only for
        // the list to shrink to one row.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> a.members.size() == 1);
        // the row answered for is the one gone; the list shows what the server still holds
        assertFalse(state().pending.containsKey(rejected));
        // The row still shown must be exactly the one request the server still holds.
        assertEquals(java.util.Collections.singleton(a.members.get(0).getUserId()), state().pending.keySet());
    }

    @Test
    public void reviewScreenshots() {
        // the screenshot notices the members' chat screens send
        assertEquals(0, api().screensHotsNotice(ann.alias, ann.token, String.valueOf(group.id), "https://oss.example/shot-1.png").toBlocking().first().getCode());
        assertEquals(0, api().screensHotsNotice(bob.alias, bob.token, String.valueOf(group.id), "https://oss.example/shot-2.png").toBlocking().first().getCode());
        GroupScreenshotActivity a = start(GroupScreenshotActivity.class);
        waitFor(() -> a.screenList.size() == 2);
        assertEquals("Ann", a.screenList.get(0).getNickName());
        // Tapping row 1 opens the image preview for bob's screenshot.
        clickRow(a.rvList, 1);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // The preview title counts from one: position 1 of two images gives "2/2".
        assertEquals("2/2", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void showAndResetTheGroupToken() {
        GroupAssistantActivity a = start(GroupAssistantActivity.class);
        // The token is read from the server before the screen shows it, so the wait compares the
        // screen with that value.
        String first = state().apiToken;
        waitFor(() -> first.equals(a.tvToken.getText().toString()));
        assertEquals(String.valueOf(group.id), a.tvGroupNo.getText().toString());
        worded(a.findViewById(R.id.tv_reset), a.findViewById(R.id.tv_copy), a.findViewById(R.id.tv_seeMore));
        // each value has its caption before it
        ViewGroup page = (ViewGroup) a.tvToken.getParent();
        for (View value : new View[]{a.tvGroupNo, a.tvInviteCode, a.tvNickName, a.tvToken}) worded((TextView) page.getChildAt(page.indexOfChild(value) - 1));
        // Reset makes the server issue a new token, and the screen must show the new one.
        a.findViewById(R.id.tv_reset).performClick();
        waitFor(() -> !first.equals(a.tvToken.getText().toString()));
        assertEquals(state().apiToken, a.tvToken.getText().toString());
        assertNotEquals(first, state().apiToken);
        a.findViewById(R.id.tv_seeMore).performClick();
        Intent docs = shadowOf(a).getNextStartedActivity();
        GroupAssistantApiActivity d = Robolectric.buildActivity(GroupAssistantApiActivity.class, docs).setup().get();
        // Runs main-thread work so the web view starts loading before its URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the docs page, on the media host (ApiClient.address sends it to the stand-in)
        assertTrue(shadowOf(d.webView).getLastLoadedUrl(), shadowOf(d.webView).getLastLoadedUrl().endsWith("/im/group/20220505144914.jpg"));
        // only the owner sees the token
        assertEquals(403, api().getGroupApiInfo(ann.alias, ann.token, String.valueOf(group.id)).toBlocking().first().getCode());
    }

    /** A member's phone: a socket client at the app's socket address. */
    static class Phone extends WebSocketClient {
        /**
         * onMessage fills this queue on the socket's own thread, and next() drains it on the test
         * thread. The blocking queue hands frames between the two threads.
         */
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();

        Phone(StandInServer.User u) throws InterruptedException {
            // The socket address goes through ApiClient.address, the same mapping the app uses,
            // and is followed by the alias, a fixed middle part and the token.
            super(URI.create(app.net.ApiClient.address("ws://203.0.113.10:8081/chat/") + u.alias + "_android_peer_" + u.token));
            // The constructor waits up to 5 seconds for the connection, so frames pushed after it
            // returns are not missed.
            connectBlocking(5, TimeUnit.SECONDS);
        }

        ChatBeanRealm next() throws InterruptedException {
            // Each frame is a JSON array of ChatBeanRealm, and only its first element is returned.
            // If nothing arrives within 5 seconds, poll gives null and the test fails instead of
            // hanging.
            return new Gson().fromJson(frames.poll(5, TimeUnit.SECONDS), ChatBeanRealm[].class)[0];
        }

        /**
         * Only incoming messages matter to these tests, so the other callbacks do nothing.
         */
        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String message) { frames.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    @Test
    public void aStaleTokenLogsOut() {
        // Replaces the token saved by the login in setUp, so the screen's first request carries a
        // token the server does not accept.
        UserPreferences.saveToken("stale");
        GroupAssistantActivity a = start(GroupAssistantActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(a.getString(R.string.login_overdue), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The forced logout clears the login flag, and the token field stays empty because no
        // token was ever loaded.
        assertFalse(UserPreferences.getIsLogin());
        assertEquals("", a.tvToken.getText().toString());
    }
}
