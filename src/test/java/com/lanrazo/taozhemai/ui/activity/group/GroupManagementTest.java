/*
 * Drives the group info and group manage screens as a logged-in user in Robolectric and checks
 * both what each screen shows and what the server recorded. setUp makes an owner and two members
 * in one group. info() opens GroupInfoActivity and waits for its data, and manage() goes through
 * info() and follows the click into GroupManageActivity. state() reads the group's settings held
 * by GroupManageApi, so assertions can compare the screen with the server. Tests cover grab limits
 * and the red-packet ban, the management switches under each role, and the inactive-member lists.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.clickRow;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.logIn;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.contrarywind.view.WheelView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.GroupManageApi;
import server.StandInServer;

/** Grab limits and the red-packet ban, the management switches, inactive members: from GroupInfoActivity the way the user goes. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server with
     * no users or groups carried over.
     */
    @Rule
    public StandInServer server = new StandInServer();

    StandInServer.User owner, ann, bob;
    StandInServer.Group group;

    @Before
    public void setUp() {
        owner = server.register("13800000001", "Owner");
        ann = server.register("13800000002", "Ann");
        bob = server.register("13800000003", "Bob");
        // The owner is passed first and ann and bob follow as members, so the group starts with
        // three members.
        group = server.group(owner, "Team", ann, bob);
    }

    /**
     * This reads the server's state again on each call, so calling it inside a waitFor condition
     * re-checks the current values on every poll.
     */
    GroupManageApi.State state() {
        return GroupManageApi.of(server).state(group);
    }

    /**
     * Logs in as the given user and opens the info screen with the group id as a string and a
     * window id built from it, for example "group_7" for id 7. The activity loads its data after
     * setup(), so the helper waits until groupDetail is set and gradTimes has entries before
     * returning.
     */
    GroupInfoActivity info(StandInServer.User as) {
        logIn(as);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("group_id", String.valueOf(group.id))
                .putExtra("group_name", group.name).putExtra("window_id", "group_" + group.id);
        GroupInfoActivity a = Robolectric.buildActivity(GroupInfoActivity.class, i).setup().get();
        waitFor(() -> a.groupDetail != null && a.gradTimes.size() > 0);
        return a;
    }

    /**
     * The click on the management row starts an intent. getNextStartedActivity takes that intent
     * off the queue and builds the manage screen from it, so it carries the same extras the info
     * screen sends.
     */
    GroupManageActivity manage(StandInServer.User as) {
        GroupInfoActivity a = info(as);
        a.findViewById(R.id.ll_groupManagement).performClick();
        return Robolectric.buildActivity(GroupManageActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    /**
     * Walks the tree depth-first, adding each view before its children. This lets the test reach
     * views nested inside the picker that have no fields of their own.
     */
    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void setGrabLimitsAndBanRedPackets() {
        GroupInfoActivity a = info(owner);
        assertEquals(a.getString(R.string.close), a.tvSetGrad.getText().toString());
        a.findViewById(R.id.ll_setGrad).performClick();
        // Runs the main-thread work queued by the click, so the picker is attached and laid out
        // before its wheels are measured.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = new ArrayList<>();
        collect(a.flSetGrad, views);
        List<WheelView> wheels = new ArrayList<>();
        View confirm = null;
        for (View v : views) {
            if (v instanceof WheelView) wheels.add((WheelView) v);
            // If more than one view had the confirm id, the last one in tree order would be kept.
            // The two wheels are kept in tree order, time first and count second.
            if (v.getId() == R.id.confirm) confirm = v;
        }
        // both wheels are there to turn
        assertTrue(wheels.get(0).getHeight() > 0 && wheels.get(1).getHeight() > 0);
        // times 0 1 5 10 30 60, counts 0 1 2 3 5 10: pick 5 and 3
        wheels.get(0).setCurrentItem(2);
        // Index 2 in the time list 0, 1, 5 is 5, and index 3 in the count list 0, 1, 2, 3 is 3.
        wheels.get(1).setCurrentItem(3);
        confirm.performClick();
        // The format takes the time first and then the count, so "5" and "3" give the summary the
        // screen should show once the server accepts.
        waitFor(() -> a.getString(R.string.grad_red_packet_count_and_ime, "5", "3").equals(a.tvSetGrad.getText().toString()));
        // The server keeps both limits as strings.
        assertEquals("3", state().gradCount);
        assertEquals("5", state().gradTime);

        a.swBanRedPacket.performClick();
        // The wait also needs the switch to be clickable again, so the screen has finished
        // handling the request before a new screen is opened.
        waitFor(() -> state().on(GroupManageApi.BAN_RED_PACKETS) && a.swBanRedPacket.isClickable());
        // a fresh look shows both from the server
        GroupInfoActivity again = info(owner);
        assertEquals(a.getString(R.string.grad_red_packet_count_and_ime, "5", "3"), again.tvSetGrad.getText().toString());
        assertTrue(again.swBanRedPacket.isChecked());
    }

    @Test
    public void switchInviteApprovalAndScreenshotNotice() {
        GroupManageActivity m = manage(owner);
        // The owner sees the admin block. The role test checks that an admin does not.
        assertEquals(View.VISIBLE, m.llGroupAdmin.getVisibility());
        // each switch says what it turns on
        int[] words = {R.string.group_invitation_approval, R.string.group_protect_members, R.string.group_mute_all, R.string.group_screenshot_notice, R.string.group_stop_ads};
        // This array runs in parallel with words, so each caption is checked against the switch at
        // the same index.
        Switch[] switches = {m.sbInvitation, m.sbProtect, m.sbAllMemberNoSpeech, m.sbScreenshotNotification, m.sbStopAd};
        for (int k = 0; k < words.length; k++) assertEquals(m.getString(words[k]), switches[k].getText().toString());
        assertFalse(m.sbInvitation.isChecked());
        m.sbInvitation.performClick();
        // Waiting until the switch is enabled again means the request round trip has finished
        // before the checked state is read.
        waitFor(() -> m.sbInvitation.isEnabled());
        assertTrue(m.sbInvitation.isChecked());
        assertTrue(state().on(GroupManageApi.AUDIT));
        m.sbScreenshotNotification.performClick();
        waitFor(() -> m.sbScreenshotNotification.isEnabled());
        assertTrue(state().on(GroupManageApi.SCREEN_NOTICE));
        m.sbInvitation.performClick();
        // Turning the switch off is confirmed from both sides: the server flag is cleared and the
        // switch is usable again.
        waitFor(() -> !state().on(GroupManageApi.AUDIT) && m.sbInvitation.isEnabled());
        assertFalse(m.sbInvitation.isChecked());
        // the next look at the screen starts from the server's state
        GroupManageActivity again = manage(owner);
        assertTrue(again.sbScreenshotNotification.isChecked());
        assertFalse(again.sbInvitation.isChecked());
    }

    @Test
    public void adminsAndMembersAreHeldToTheirRole() {
        // Makes ann an admin directly on the server's group before her screen opens, so the screen
        // loads her admin role.
        group.admins.add(ann.alias);
        GroupManageActivity admin = manage(ann);
        // the owner's rows are hidden from an admin; the screenshot notice is the owner's alone
        assertEquals(View.GONE, admin.llGroupAdmin.getVisibility());
        admin.sbScreenshotNotification.performClick();
        // The admin's tap is refused on the screen with a toast, and the switch stays unchecked.
        assertEquals(admin.getString(R.string.only_leader_can_do), ShadowToast.getTextOfLatestToast());
        assertFalse(admin.sbScreenshotNotification.isChecked());
        admin.sbAllMemberNoSpeech.performClick();
        // Muting everyone is allowed for an admin, so both the server flag and the switch turn on.
        waitFor(() -> state().on(GroupManageApi.MUTE_ALL) && admin.sbAllMemberNoSpeech.isChecked());

        GroupManageActivity member = manage(bob);
        // an ordinary member (identity 3) is stopped on the screen, and the stand-in refuses one who calls anyway
        member.sbProtect.performClick();
        assertEquals(member.getString(R.string.only_leader_or_admin_can_do), ShadowToast.getTextOfLatestToast());
        // the refused tap leaves the switch as the server has it
        assertFalse(member.sbProtect.isChecked());
        // Calls the API directly with bob's own alias and token, bypassing the screen. The server
        // answers with code 403 in the response body, and toBlocking().first() waits for that
        // single response.
        assertEquals(403, app.net.ApiClient.createRemoteApi(app.net.api.ApiService.class)
                .setGroupBase(bob.alias, bob.token, String.valueOf(group.id), GroupManageApi.PROTECT, "1").toBlocking().first().getCode());
        // The refused direct call leaves the protect flag off on the server.
        assertFalse(state().on(GroupManageApi.PROTECT));
    }

    @Test
    public void seeInactiveMembers() {
        // 24 × 60 × 60 × 1000 milliseconds make one day.
        long day = 86_400_000L;
        // Activity ages are the owner now, ann 10 days ago and bob 40 days ago.
        state().lastActive.put(owner.alias, System.currentTimeMillis());
        state().lastActive.put(ann.alias, System.currentTimeMillis() - 10 * day);
        state().lastActive.put(bob.alias, System.currentTimeMillis() - 40 * day);
        GroupManageActivity m = manage(owner);
        m.findViewById(R.id.ll_inactiveMembers).performClick();
        InactiveMembersActivity a = Robolectric.buildActivity(InactiveMembersActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // Once the serious list holds one entry, the data has arrived. At 40 days bob is in all
        // three lists, while ann at 10 days is only in the primary and general lists.
        waitFor(() -> a.seriousMembers.size() == 1);
        assertEquals(Arrays.asList(ann.alias, bob.alias), Arrays.asList(a.primaryMembers.get(0).getUserId(), a.primaryMembers.get(1).getUserId()));
        assertEquals(2, a.generalMembers.size());
        assertEquals(bob.alias, a.seriousMembers.get(0).getUserId());
        // the month tab gets its list when the pager makes it; a row opens the member's profile
        a.viewPager.setCurrentItem(2, false); // where a tab's scroll ends (it does not run here)
        shadowOf(Looper.getMainLooper()).idle();
        // The month tab lists only bob.
        assertEquals(1, a.oneMonthFragment.adapter.getItemCount());
        a.viewPager.setCurrentItem(0, false); // and back: the three-day tab still shows its list
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the three-day tab is bob, because the primary list is ordered ann first and
        // then bob.
        clickRow(a.threeDayFragment.rvList, 1);
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the member's alias under friendId.
        assertEquals(bob.alias, profile.getStringExtra("friendId"));
    }
}
