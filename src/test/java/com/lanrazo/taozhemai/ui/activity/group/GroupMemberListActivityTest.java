/*
 * Opens the group member list as the owner, taps rows to check what each one does, and then opens
 * a member's profile from the captured intent. The grid holds the members followed by the owner's
 * add and remove cells. The profile shows who invited the member and offers to add a stranger as a
 * friend.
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

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.activity.friend.AddFriendRemarkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Browse the members and open one. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberListActivityTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void browseMembersAndOpenOne() {
        StandInServer.User owner = server.register("13800000001", "Owner");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.Group group = server.group(owner, "Team", ann);
        // Recording the owner as ann's inviter gives the "Invited by Owner" line checked below.
        group.invitedBy.put(ann.alias, owner.alias);
        logIn(owner);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupMemberListActivity.class).putExtra("group_id", String.valueOf(group.id));
        GroupMemberListActivity a = Robolectric.buildActivity(GroupMemberListActivity.class, i).setup().get();
        // two members, then the owner's add and remove cells
        waitFor(() -> a.adapter.getCount() == 4);
        // The owner's role is loaded as identity 1. In the management tests an ordinary member is
        // 3.
        assertEquals(1, a.userIdentity);

        clickRow(a.rvList, 0);
        // Row 0 is the owner, and tapping your own entry only shows a toast.
        assertEquals(a.getString(R.string.can_not_see_self), ShadowToast.getTextOfLatestToast());
        clickRow(a.rvList, 1);
        // The member row opens the profile for a result, so the test waits for that start before
        // reading it.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent info = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GroupMemberInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(ann.alias, info.getStringExtra("friendId"));
        // The name extra carries the invite line, not the member's nickname.
        assertEquals("Invited by Owner", info.getStringExtra("name"));
        clickRow(a.rvList, 3);
        // Row 3 is the remove cell, since the two members take rows 0 and 1 and the add cell takes
        // row 2. It opens the add-or-remove screen with type 2, the remove mode.
        Intent remove = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(2, remove.getIntExtra("type", 0));

        // the member's profile: who invited them; a stranger can be added as a friend from here
        GroupMemberInfoActivity profile = Robolectric.buildActivity(GroupMemberInfoActivity.class, info).setup().get();
        assertEquals("Ann", profile.tvNickName.getText().toString());
        assertEquals("Invited by Owner", profile.tvInvite.getText().toString());
        // Ann is not the owner's friend, so the profile offers the add-friend button.
        assertEquals(View.VISIBLE, profile.btnAddFriend.getVisibility());
        GroupScreens.worded(profile.btnSendMsg, profile.btnAddFriend);
        profile.btnAddFriend.performClick();
        Intent add = shadowOf(profile).getNextStartedActivity();
        assertEquals(AddFriendRemarkActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(ann.alias, add.getStringExtra("friendId"));
        // The friend request screen also gets the group id as a string.
        assertEquals(String.valueOf(group.id), add.getStringExtra("group_id"));
        shadowOf(Looper.getMainLooper()).idle();
    }

}
