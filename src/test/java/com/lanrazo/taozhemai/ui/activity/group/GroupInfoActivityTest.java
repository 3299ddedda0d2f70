/*
 * Opens GroupInfoActivity on a three-member group, either as the owner or as a member. It checks
 * the header, the member grid, the mute switch, the avatar change and the quit/disband button with
 * its confirm dialog. The avatar change is triggered by posting an ImageEventMessage on the
 * default EventBus with a real image file; the test then waits for the new URL on the server
 * group. open() logs in before the screen is built and waits until the group name has loaded, so
 * the views are filled when assertions read them. team() must run before open().
 */
package com.lanrazo.taozhemai.ui.activity.group;

import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.logIn;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.waitFor;
import static com.lanrazo.taozhemai.ui.activity.group.GroupScreens.worded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ImageEventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

/** View the group and mute it, change its avatar (upload, then setGroupBase), quit or disband. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    @Rule
    public StandInServer server = new StandInServer();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer.User owner, ann;
    private StandInServer.Group group;

    /**
     * Logging in first means the screen's requests carry this user's session.
     */
    private GroupInfoActivity open(StandInServer.User as) {
        logIn(as);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("group_id", String.valueOf(group.id))
                .putExtra("group_name", group.name).putExtra("window_id", "group_" + group.id);
        GroupInfoActivity a = Robolectric.buildActivity(GroupInfoActivity.class, i).setup().get();
        // The screen counts as loaded once the name view shows the group's name.
        waitFor(() -> group.name.equals(a.tvGroupName.getText().toString()));
        return a;
    }

    private void team() {
        owner = server.register("13800000001", "Owner");
        ann = server.register("13800000002", "Ann");
        group = server.group(owner, "Team", ann, server.register("13800000003", "Bob"));
    }

    /**
     * Idling first lets the dialog opened by the preceding click come up. tv_confirm is then
     * clicked in the most recent dialog.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void viewMuteAndChangeTheAvatar() throws Exception {
        team();
        GroupInfoActivity a = open(owner);
        assertEquals(a.getString(R.string.group_member_number, "3"), a.tvGroupNum.getText().toString());
        // The owner's button reads disband_group.
        assertEquals(a.getString(R.string.disband_group), a.btnQuitOrDisbandGroup.getText().toString());
        // three members, then the owner's add and remove cells
        assertEquals(5, a.memberAdapter.getCount());
        worded(a.tvSeeMoreMember);

        // The wait needs both the server side (the owner in group.disturb) and the switch shown as
        // checked.
        a.swDisturb.performClick();
        waitFor(() -> group.disturb.contains(owner.alias) && a.swDisturb.isChecked());

        // A real 64x64 JPEG is written to the temporary folder so the upload has a readable file
        // behind the Uri.
        File picked = tmp.newFile("avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageEventMessage m = new ImageEventMessage();
        m.setType(1);
        m.setUrl(Uri.fromFile(picked));
        // The screen receives the event from the default bus; type 1 and the file Uri are set as
        // the screen reads them.
        EventBus.getDefault().post(m);
        // The saved picture URL has to begin with the upload location for this group id. This
        // shows the upload finished before its URL was passed to setGroupBase.
        waitFor(() -> group.pic.startsWith("https://oss.files.example/avatar/" + group.id + "/"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void memberQuitsOwnerDisbands() {
        team();
        GroupInfoActivity member = open(ann);
        // A member's button reads quit_group instead.
        assertEquals(a(member, R.string.quit_group), member.btnQuitOrDisbandGroup.getText().toString());
        member.btnQuitOrDisbandGroup.performClick();
        confirm();
        waitFor(() -> !group.members.contains(ann.alias));

        GroupInfoActivity mine = open(owner);
        mine.btnQuitOrDisbandGroup.performClick();
        confirm();
        // Disbanding removes the group from server.groups. The Group object the test still holds
        // keeps the owner as a member, so only the map entry goes.
        waitFor(() -> !server.groups.containsKey(group.id));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.groups.containsKey(group.id));
        assertTrue(group.members.contains(owner.alias));
    }

    private static String a(GroupInfoActivity a, int id) {
        return a.getString(id);
    }
}
