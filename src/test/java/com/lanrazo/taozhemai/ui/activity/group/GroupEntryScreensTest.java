/*
 * Covers three ways into a group chat. GroupListActivity lists and filters the user's groups;
 * BuildGroupActivity creates a group from friends; JoinGroupInviteActivity joins a group from an
 * invitation. Each screen is built against the StandInServer rule. The assertions check both the
 * ChatActivity intent the screen starts and the server's groups map. Creating a group also depends
 * on the create permission held in GroupApi.mayCreate, which the build test first withholds and
 * then grants.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.clickRow;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.logIn;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GroupApi;
import server.StandInServer;

/** List my groups and open one, create a group from friends, join a group from an invitation. */
@RunWith(RobolectricTestRunner.class)
public class GroupEntryScreensTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void listSearchAndOpenAGroup() {
        StandInServer.User me = server.register("13800000001", "Me");
        server.group(me, "Team");
        StandInServer.Group club = server.group(me, "Club");
        // This group belongs to another user, so the list is expected to show two rows, not three.
        server.group(server.register("13800000002", "Ann"), "Not mine");
        logIn(me);
        GroupListActivity a = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        waitFor(() -> a.adapter.getCount() == 2);
        // Of "Team" and "Club", only "Club" contains "Cl", so the filtered list drops to one row,
        // and row 0 is Club.
        a.etSearch.setText("Cl");
        waitFor(() -> a.adapter.getCount() == 1);
        clickRow(a.rvGroupList, 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the group id as a string, a window id of "group_" plus that id,
        // and is_group set. The list screen finishes itself after starting it.
        assertEquals(String.valueOf(club.id), chat.getStringExtra("group_id"));
        assertEquals("group_" + club.id, chat.getStringExtra("window_id"));
        assertTrue(chat.getBooleanExtra("is_group", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void buildAGroupFromFriends() {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        server.befriend(me, server.register("13800000003", "Bob"));
        logIn(me);
        BuildGroupActivity a = Robolectric.buildActivity(BuildGroupActivity.class).setup().get();
        // Two friends give two rows.
        waitFor(() -> a.adapter.getCount() == 2);
        // With nothing selected, confirming shows choose_contact_person and creates nothing.
        a.tv_right.performClick();
        assertEquals(a.getString(R.string.choose_contact_person), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(a.rvBookList, 0);
        // The confirm label is confirm_build_group formatted with the number selected, here "1".
        assertEquals(a.getString(R.string.confirm_build_group, "1"), a.tv_right.getText().toString());
        // in a colour that shows on the title bar
        assertNotEquals(((ColorDrawable) ((View) a.tv_right.getParent()).getBackground()).getColor(), a.tv_right.getCurrentTextColor());

        // without leave to create groups the server's refusal is shown
        a.tv_right.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("apply"));
        // The refusal leaves the server without any group.
        assertTrue(server.groups.isEmpty());

        // The permission is granted directly in GroupApi, and pending main-thread work is run
        // before the retry.
        GroupApi.of(server).mayCreate.add(me.alias);
        shadowOf(Looper.getMainLooper()).idle();
        a.tv_right.performClick();
        waitFor(() -> !server.groups.isEmpty() && shadowOf(a).peekNextStartedActivity() != null);
        // The map holds just this one group. Its two members are the creator and the picked
        // friend, so the creator is counted as a member.
        StandInServer.Group g = server.groups.values().iterator().next();
        assertEquals(me.alias, g.owner);
        assertTrue(g.members.contains(ann.alias));
        assertEquals(2, g.members.size());
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(String.valueOf(g.id), chat.getStringExtra("group_id"));
        assertTrue(a.isFinishing());
    }

    /**
     * friendId carries the inviter's alias, and content a fixed invitation text.
     */
    private JoinGroupInviteActivity invitation(StandInServer.Group g, String inviter) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JoinGroupInviteActivity.class)
                .putExtra("group_id", String.valueOf(g.id)).putExtra("friendId", inviter).putExtra("content", "Come along");
        return Robolectric.buildActivity(JoinGroupInviteActivity.class, i).setup().get();
    }

    @Test
    public void joinFromAnInvitation() {
        StandInServer.User owner = server.register("13800000001", "Owner");
        StandInServer.User me = server.register("13800000002", "Me");
        StandInServer.Group g = server.group(owner, "Team");
        logIn(me);
        JoinGroupInviteActivity a = invitation(g, owner.alias);
        waitFor(() -> "Team".equals(a.tvGroupName.getText().toString()));
        // The group was created with no extra members, so the owner alone makes the count "1".
        assertEquals(a.getString(R.string.group_member_number, "1"), a.tvGroupCount.getText().toString());
        assertTrue(a.btnJoinGroup.isEnabled());
        a.btnJoinGroup.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(g.members.contains(me.alias));
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // now a member: the button says so; a closed group can't be joined; a stale invitation is refused
        JoinGroupInviteActivity again = invitation(g, owner.alias);
        waitFor(() -> !again.btnJoinGroup.isEnabled());
        assertEquals(a.getString(R.string.is_join_group), again.btnJoinGroup.getText().toString());
        // Setting status to false marks the group closed on the server. The button then reads
        // group_is_close and is disabled.
        StandInServer.Group closed = server.group(owner, "Closed");
        closed.status = false;
        JoinGroupInviteActivity shut = invitation(closed, owner.alias);
        waitFor(() -> a.getString(R.string.group_is_close).equals(shut.btnJoinGroup.getText().toString()));
        assertFalse(shut.btnJoinGroup.isEnabled());
        // "NOBODY" is no registered alias. The join button is still enabled, and the click ends
        // with the screen finishing.
        JoinGroupInviteActivity stale = invitation(server.group(owner, "Other"), "NOBODY");
        waitFor(() -> stale.btnJoinGroup.isEnabled());
        stale.btnJoinGroup.performClick();
        waitFor(stale::isFinishing);
    }
}
