/*
 * Invites a friend into a group and then removes a member through GroupMemberDelOrAddActivity,
 * checking the server's member set after each step. Type 1 opens the screen in invite mode and
 * type 2 in remove mode. In both modes a row is tapped to select it, and tv_right sends the
 * selection and closes the screen.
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

import com.lanrazo.taozhemai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Invite / remove members. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberDelOrAddActivityTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * The group id is sent as a string, and type picks the mode of the screen.
     */
    private GroupMemberDelOrAddActivity pick(int type, StandInServer.Group group) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupMemberDelOrAddActivity.class)
                .putExtra("type", type).putExtra("group_id", String.valueOf(group.id)).putExtra("group_name", group.name);
        return Robolectric.buildActivity(GroupMemberDelOrAddActivity.class, i).setup().get();
    }

    @Test
    public void inviteThenRemoveAMember() {
        StandInServer.User owner = server.register("13800000001", "Owner");
        StandInServer.User ann = server.register("13800000002", "Ann");
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(owner, ann);
        server.befriend(owner, bob);
        // The owner is friends with ann and bob, but only ann is in the group, so the invite list
        // has bob as its one candidate.
        StandInServer.Group group = server.group(owner, "Team", ann);
        logIn(owner);

        GroupMemberDelOrAddActivity add = pick(1, group);
        waitFor(() -> add.adapter.getCount() == 1);
        // nothing chosen: nothing sent
        add.tv_right.performClick();
        assertEquals(add.getString(R.string.choose_contact_person), ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(add.rvBookList, 0);
        // After one row is selected, the send button's label carries the selected count "1".
        assertEquals(add.getString(R.string.add_, "1"), add.tv_right.getText().toString());
        add.tv_right.performClick();
        // The screen finishes only after the server accepts, so this wait covers the request.
        waitFor(add::isFinishing);
        assertTrue(group.members.contains(bob.alias));
        // The result tells the screen that opened this one to reload.
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("is_refresh", false));

        GroupMemberDelOrAddActivity del = pick(2, group);
        // The group now has three members, but the remove list shows two, so the owner is not
        // offered for removal.
        waitFor(() -> del.adapter.getCount() == 2);
        clickRow(del.rvBookList, 0);
        del.tv_right.performClick();
        waitFor(del::isFinishing);
        // Removing one of the two candidates leaves two members, and the owner is always among
        // them.
        assertEquals(2, group.members.size());
        assertTrue(group.members.contains(owner.alias));
    }
}
