/*
 * Exercises the screens that group management opens: appointing and removing admins, muting with a
 * chosen duration, banning from red packets, and handing over ownership. Each screen is started
 * with the extras start() builds. setUp registers an owner and two members in one group, empties
 * ActivityStack.act and logs in the owner; tests that act as someone else log in again. Results
 * are checked on the Group object and through GroupManageApi. Some tests also call ApiService
 * directly, to show the server applies the same rules the screens check before sending.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.clickRow;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.logIn;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.lanrazo.taozhemai.views.BannedTimeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedList;

import app.net.ApiClient;
import app.net.api.ApiService;
import com.lanrazo.taozhemai.model.im.group.CurrentGroupSetForUserBean;
import server.GroupManageApi;
import server.StandInServer;
import stack.ActivityStack;

/** Admins, mutes, red-packet bans, transfer: the screens GroupManageActivity opens, started as it starts them. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageScreensTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Rebuilt for every test by setUp.
     */
    StandInServer.User owner, ann, bob;
    StandInServer.Group group;

    @Before
    public void setUp() {
        owner = server.register("13800000001", "Owner");
        ann = server.register("13800000002", "Ann");
        bob = server.register("13800000003", "Bob");
        group = server.group(owner, "Team", ann, bob);
        // ActivityStack.act is a shared static list; it is emptied so screens added by an earlier
        // test, such as the one handTheGroupOver adds, do not carry over.
        ActivityStack.act = new LinkedList<>();
        logIn(owner);
    }

    <T extends Activity> T start(Class<T> type, int identity, Object... extras) {
        // Every screen gets the group id as a string, the group name and the caller's identity. In
        // these tests 1 is the owner, 2 an admin and 0 an ordinary member.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("group_id", String.valueOf(group.id)).putExtra("group_name", group.name).putExtra("user_identity", identity);
        // The extras come in name/value pairs, each value an Integer. For example, start(X, 1,
        // "type", 2) adds type=2. An odd count or a non-Integer value throws.
        for (int k = 0; k < extras.length; k += 2) i.putExtra((String) extras[k], (Integer) extras[k + 1]);
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * GroupManageApi's record for this group, used to read who is muted and when each member was
     * last active.
     */
    GroupManageApi.State state() {
        return GroupManageApi.of(server).state(group);
    }

    @Test
    public void appointThenRemoveAnAdmin() {
        GroupAdminActivity admins = start(GroupAdminActivity.class, 1);
        // With no admins the list holds just the add tile.
        waitFor(() -> admins.members.size() == 1);
        // the only tile (no admins yet) reads add and opens the appointing screen
        RecyclerView tiles = (RecyclerView) admins.rvList.getChildAt(0);
        assertEquals(admins.getString(R.string.add), ((TextView) tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nickName)).getText().toString());
        clickRow(admins.rvList, 0);
        Intent next = shadowOf(admins).getNextStartedActivity();
        // The add tile opens the appointing screen with type 1.
        assertEquals(1, next.getIntExtra("type", 0));
        GroupAdminDelOrAddActivity add = Robolectric.buildActivity(GroupAdminDelOrAddActivity.class, next).setup().get();
        // The candidates are Ann and Bob; the owner is not offered.
        waitFor(() -> add.allMembers.size() == 2);
        add.tv_right.performClick();
        // Confirming with nothing picked shows choose_group_admin and sends nothing.
        assertEquals(add.getString(R.string.choose_group_admin), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Row order is not assumed: Ann's row is found through displayList.
        int annRow = add.displayList.get(0).getUserId().equals(ann.alias) ? 0 : 1;
        clickRow(add.rvBookList, annRow);
        add.tv_right.performClick();
        waitFor(add::isFinishing);
        assertTrue(group.admins.contains(ann.alias));
        // The appointing screen's result is handed to the admin list by calling onActivityResult
        // with request code 1007. Only after that does the list grow.
        admins.onActivityResult(1007, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // one admin and two tiles: appoint, remove
        waitFor(() -> admins.members.size() == 3);
        // The admin comes first, then the two tiles.
        assertEquals(ann.alias, admins.members.get(0).getUserId());
        // Position 2 is the remove tile, which opens the same screen with type 2.
        clickRow(admins.rvList, 2);
        assertEquals(2, shadowOf(admins).getNextStartedActivity().getIntExtra("type", 0));
        assertEquals(admins.getString(R.string.add), ((TextView) tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_nickName)).getText().toString());
        assertEquals(admins.getString(R.string.remove), ((TextView) tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_nickName)).getText().toString());

        GroupAdminDelOrAddActivity del = start(GroupAdminDelOrAddActivity.class, 1, "type", 2);
        // In remove mode only the current admins are listed: one row, Ann.
        waitFor(() -> del.allMembers.size() == 1);
        clickRow(del.rvBookList, 0);
        del.tv_right.performClick();
        waitFor(del::isFinishing);
        assertTrue(group.admins.isEmpty());
    }

    @Test
    public void onlyTheOwnerAppointsAdmins() {
        // Ann is made admin directly and logs in with identity 2. Bob is her only candidate, and
        // the server answers that only the owner may appoint.
        group.admins.add(ann.alias);
        logIn(ann);
        GroupAdminDelOrAddActivity add = start(GroupAdminDelOrAddActivity.class, 2, "type", 1);
        waitFor(() -> add.allMembers.size() == 1);
        clickRow(add.rvBookList, 0);
        add.tv_right.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("only the owner"));
        assertFalse(add.isFinishing());
        assertFalse(group.admins.contains(bob.alias));
    }

    /** The duration sheet BannedTimeDialog laid over the screen. */
    static BannedTimeDialog sheet(Activity a) {
        // The sheet is found as the first child of the decor view's last child, that is, inside
        // the activity's own window and not as a separate Dialog. It is looked up again after
        // every tv_right click.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        ViewGroup shadow = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        return (BannedTimeDialog) shadow.getChildAt(0);
    }

    @Test
    public void muteMembersThenLiftIt() {
        AddBannedSendMemberActivity add = start(AddBannedSendMemberActivity.class, 1);
        // Both lists load: the two members and five duration options.
        waitFor(() -> add.members.size() == 2 && add.bannedTimes.size() == 5);
        clickRow(add.rvList, 0);
        // The muted member's id is read from the selection rather than assumed from the row.
        String muted = add.selectedMembers.get(0).getUserId();
        add.tv_right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BannedTimeDialog dialog = sheet(add);
        // confirming before a duration is picked sends nothing
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(add.getString(R.string.choose_banned_send_members_time), ShadowToast.getTextOfLatestToast());
        // The sheet is opened again, the duration at row 1 is picked and confirmed.
        add.tv_right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = sheet(add);
        clickRow(dialog.findViewById(R.id.rv_list), 1);
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(add::isFinishing);
        assertTrue(state().isMuted(muted));
        // what the chat screen reads for the muted member (ordinary = identity 3, a ban end), and a send is refused
        StandInServer.User m = server.users.get(muted);
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // toBlocking().first() runs the RxJava call on this thread and returns its first result.
        CurrentGroupSetForUserBean set = api.getCurrentGroupSetForUser(m.alias, m.token, String.valueOf(group.id)).toBlocking().first();
        assertEquals(3, set.getData().getUserIdentity());
        assertTrue(set.getData().getBannedTime() > System.currentTimeMillis());
        java.util.Map<String, Object> msg = new java.util.HashMap<>();
        msg.put("alias", m.alias);
        msg.put("token", m.token);
        msg.put("groupId", String.valueOf(group.id));
        msg.put("code", 1);
        msg.put("data", "hello");
        msg.put("messageId", "1" + m.alias);
        // While the mute lasts, a group send from the muted member is answered with code 403.
        assertEquals(403, api.sendMessageGroup(msg).toBlocking().first().getCode());

        // The mute list shows only the muted member. Selecting it and pressing tv_right lifts the
        // mute.
        BannedSendMemberActivity list = start(BannedSendMemberActivity.class, 1);
        waitFor(() -> list.members.size() == 1);
        assertEquals(muted, list.members.get(0).getUserId());
        clickRow(list.rvList, 0);
        list.tv_right.performClick();
        waitFor(() -> list.members.isEmpty());
        assertFalse(state().isMuted(muted));
        // Once the mute is lifted, the same message is accepted with code 0.
        assertEquals(0, api.sendMessageGroup(msg).toBlocking().first().getCode());
        // a message sent counts as activity (the inactive-member lists)
        assertTrue(state().lastActive.containsKey(muted));
    }

    @Test
    public void anOrdinaryMemberCannotMuteOrBan() {
        logIn(ann);
        // With identity 0 the screen refuses locally and shows the toast before any request.
        AddBannedSendMemberActivity add = start(AddBannedSendMemberActivity.class, 0);
        add.tv_right.performClick();
        assertEquals(add.getString(R.string.only_group_leader_and_admin_can_do), ShadowToast.getTextOfLatestToast());
        // and the stand-in refuses one who calls anyway
        assertEquals(403, ApiClient.createRemoteApi(ApiService.class)
                .setBanGetRedPacket(ann.alias, ann.token, String.valueOf(group.id), bob.alias).toBlocking().first().getCode());
        // The direct call added no one to the red-packet ban list.
        assertTrue(GroupManageApi.of(server).grabBanned(group).isEmpty());
    }

    @Test
    public void banFromRedPacketsThenLiftIt() {
        AddBannedRedPacketActivity add = start(AddBannedRedPacketActivity.class, 1);
        waitFor(() -> add.members.size() == 2);
        add.tv_right.performClick();
        // Confirming with nothing picked shows choose_banned_red_packet.
        assertEquals(add.getString(R.string.choose_banned_red_packet), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(add.rvList, 1);
        String banned = add.selectedMembers.get(0).getUserId();
        add.tv_right.performClick();
        waitFor(add::isFinishing);
        // The ban list then holds exactly the one picked member.
        assertEquals(java.util.Collections.singleton(banned), GroupManageApi.of(server).grabBanned(group));

        BannedRedPacketActivity list = start(BannedRedPacketActivity.class, 1);
        waitFor(() -> list.memberList.size() == 1);
        clickRow(list.rvList, 0);
        // The confirm view is looked up by id here instead of through a field.
        list.findViewById(R.id.tv_right).performClick();
        waitFor(() -> list.memberList.isEmpty());
        assertTrue(GroupManageApi.of(server).grabBanned(group).isEmpty());
    }

    @Test
    public void aReloadLeavesNoStaleTick() {
        AddBannedRedPacketActivity add = start(AddBannedRedPacketActivity.class, 1);
        waitFor(() -> add.members.size() == 2);
        clickRow(add.rvList, 0);
        // typing reloads the rows and clears the selection; the row is then picked again
        add.etSearch.setText("");
        waitFor(() -> add.selectedMembers.isEmpty());
        clickRow(add.rvList, 0);
        // Exactly one member is selected after the second pick, so the tick from before the reload
        // is not kept next to it.
        assertEquals(1, add.selectedMembers.size());
        String banned = add.selectedMembers.get(0).getUserId();
        add.tv_right.performClick();
        waitFor(add::isFinishing);
        assertEquals(java.util.Collections.singleton(banned), GroupManageApi.of(server).grabBanned(group));
    }

    @Test
    public void handTheGroupOver() {
        group.admins.add(ann.alias);
        TransferGroupLeaderActivity t = start(TransferGroupLeaderActivity.class, 1);
        // The screen is registered in ActivityStack.act, which setUp emptied, so the stack holds
        // only this screen.
        ActivityStack.act.add(t);
        waitFor(() -> t.displayList.size() == 2);
        int annRow = t.displayList.get(0).getUserId().equals(ann.alias) ? 0 : 1;
        // Clicking a row hands the group over at once; the test clicks no confirm step.
        clickRow(t.rvList, annRow);
        waitFor(t::isFinishing);
        assertEquals(ann.alias, group.owner);
        // The new owner is removed from the admins.
        assertFalse(group.admins.contains(ann.alias));
        // the old owner is an ordinary member now and may not hand it on
        TransferGroupLeaderActivity again = start(TransferGroupLeaderActivity.class, 0);
        waitFor(() -> again.displayList.size() == 2);
        // The request is still sent, and the server refuses it with a message naming the owner.
        clickRow(again.rvList, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("only the owner"));
        assertEquals(ann.alias, group.owner);
    }

    @Test
    public void aMemberWithoutNicknameIsListed() {
        bob.nickName = "";
        TransferGroupLeaderActivity t = start(TransferGroupLeaderActivity.class, 1);
        waitFor(() -> t.displayList.size() == 2);
        // With a blank nickname Bob's entry gets "#" as its first letter, and of the two
        // candidates it lands at index 1.
        assertEquals("#", t.displayList.get(1).getFirstLetter());
    }
}
