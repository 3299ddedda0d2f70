/*
 * Checks ChangeGroupChatNameActivity and GroupNoticeActivity, each started with the intent extras
 * its callers pass. The assertions read the StandInServer's Group object directly to see what was
 * saved. team() must run before rename() or notice(), since both read group.id. The rename test
 * keeps a ChatActivity open throughout: its title follows changes to the member count and to the
 * group name, but not a nickname change. The other tests cover input that sends nothing (blank or
 * unchanged), the read-only notice a member sees, and a request made with a rejected token.
 */
package com.lanrazo.taozhemai.ui.activity.group;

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

import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import session.UserPreferences;

/** Rename the group / my nickname in it, edit the group notice. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditScreensTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Set by team(); they stay null in a test that does not call it.
     */
    private StandInServer.User owner, ann;
    private StandInServer.Group group;

    private void team() {
        owner = server.register("13800000001", "Owner");
        ann = server.register("13800000002", "Ann");
        group = server.group(owner, "Team", ann);
    }

    /**
     * In these tests type 2 renames the group and type 0 sets the logged-in user's nickname in it,
     * which is saved in group.remarks. group_name fills the field, and it is the value an
     * unchanged entry is compared with.
     */
    private ChangeGroupChatNameActivity rename(int type, String current) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChangeGroupChatNameActivity.class)
                .putExtra("type", type).putExtra("group_id", String.valueOf(group.id)).putExtra("group_name", current);
        return Robolectric.buildActivity(ChangeGroupChatNameActivity.class, i).setup().get();
    }

    @Test
    public void renameGroupAndSetMyNickname() {
        team();
        logIn(owner);
        // renamed from the group's open chat: its title keeps the member count
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", "group_" + group.id).putExtra("group_id", String.valueOf(group.id)).putExtra("nickName", "Team").putExtra("is_group", true)).setup();
        ChatActivity chat = open.get();
        // the chat asks for the group's base info on opening and again when back in front: a member invited meanwhile counts
        waitFor(() -> "Team(2)".equals(chat.tv_title.getText().toString()));
        // Bob is the owner's only friend and not yet a member, so the add screen (type 1) is
        // expected to show exactly one row.
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(owner, bob);
        // The chat is paused before the add screen opens and resumed after it finishes. On resume
        // it asks for the base info again, so its title moves from Team(2) to Team(3).
        open.pause();
        GroupMemberDelOrAddActivity add = Robolectric.buildActivity(GroupMemberDelOrAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupMemberDelOrAddActivity.class)
                .putExtra("type", 1).putExtra("group_id", String.valueOf(group.id)).putExtra("group_name", "Team")).setup().get();
        waitFor(() -> add.adapter.getCount() == 1);
        GroupScreens.clickRow(add.rvBookList, 0);
        add.tv_right.performClick();
        waitFor(add::isFinishing);
        open.resume();
        waitFor(() -> "Team(3)".equals(chat.tv_title.getText().toString()));
        ChangeGroupChatNameActivity a = rename(2, "Team");
        // While the text still equals the name passed in, the complete button is disabled. Any
        // edit enables it.
        assertFalse(a.btnComplete.isEnabled());
        a.etName.setText("Hikers");
        assertTrue(a.btnComplete.isEnabled());
        a.btnComplete.performClick();
        waitFor(a::isFinishing);
        assertEquals("Hikers", group.name);
        // The expected title is bank_and_card_no formatted with the new name and the count "3".
        // The count kept from the earlier member add shows that only the name part changed.
        assertEquals(a.getString(com.lanrazo.taozhemai.R.string.bank_and_card_no, "Hikers", "3"), chat.tv_title.getText().toString());
        // The caller receives RESULT_OK and the new name under group_name, so it can update
        // without asking the server again.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Hikers", shadowOf(a).getResultIntent().getStringExtra("group_name"));

        logIn(ann);
        // Nickname mode with an empty current value. The saved text is stored in group.remarks
        // under Ann's alias, not in group.name.
        ChangeGroupChatNameActivity mine = rename(0, "");
        mine.etName.setText("Annie");
        mine.btnComplete.performClick();
        waitFor(mine::isFinishing);
        assertEquals("Annie", group.remarks.get(ann.alias));
        // a nickname is no group name: the open chat keeps its title
        assertEquals(a.getString(com.lanrazo.taozhemai.R.string.bank_and_card_no, "Hikers", "3"), chat.tv_title.getText().toString());
        // a member may not rename the group: the server's answer is shown and the screen stays
        ChangeGroupChatNameActivity denied = rename(2, "Hikers");
        // Ann is a member and not the owner. The server refuses, the toast carries its message,
        // the screen stays open and the name keeps "Hikers".
        denied.etName.setText("Ann's");
        denied.btnComplete.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("owner"));
        assertFalse(denied.isFinishing());
        assertEquals("Hikers", group.name);
    }

    @Test
    public void blankOrUnchangedNameSendsNothing() {
        team();
        logIn(owner);
        ChangeGroupChatNameActivity a = rename(2, "Team");
        // Whitespace-only input gives the input_group_name toast, and no request reaches the
        // server.
        a.etName.setText("   ");
        a.btnComplete.performClick();
        assertEquals(a.getString(com.lanrazo.taozhemai.R.string.input_group_name), ShadowToast.getTextOfLatestToast());
        // Flushes main-thread work queued by the first click, so the next toast read belongs to
        // the second click.
        shadowOf(Looper.getMainLooper()).idle();
        // "Team " is trimmed to "Team", which equals the group_name extra, so
        // change_group_name_same is shown rather than sending a request.
        a.etName.setText("Team ");
        a.btnComplete.performClick();
        assertEquals(a.getString(com.lanrazo.taozhemai.R.string.change_group_name_same), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Neither rejected click finishes the screen or changes the stored name.
        assertFalse(a.isFinishing());
        assertEquals("Team", group.name);
    }

    /**
     * In these tests user_identity 1 gives the owner's editable screen and 0 a member's read-only
     * one. content fills the text field.
     */
    private GroupNoticeActivity notice(int identity, String content) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class)
                .putExtra("user_identity", identity).putExtra("group_id", String.valueOf(group.id)).putExtra("content", content);
        return Robolectric.buildActivity(GroupNoticeActivity.class, i).setup().get();
    }

    @Test
    public void ownerEditsNoticeMembersOnlyRead() {
        team();
        group.notice = "Old";
        logIn(owner);
        GroupNoticeActivity a = notice(1, "Old");
        assertEquals("Old", a.etContent.getText().toString());
        // The send button starts disabled while the text equals the content passed in.
        assertFalse(a.btn_right.isEnabled());
        // Blank text is refused locally with input_group_notice.
        a.etContent.setText("  ");
        a.btn_right.performClick();
        assertEquals(a.getString(com.lanrazo.taozhemai.R.string.input_group_notice), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        a.etContent.setText("Meet at 9");
        assertTrue(a.btn_right.isEnabled());
        a.btn_right.performClick();
        waitFor(a::isFinishing);
        assertEquals("Meet at 9", group.notice);
        // The saved notice is handed back in the result intent under content.
        assertEquals("Meet at 9", shadowOf(a).getResultIntent().getStringExtra("content"));

        logIn(ann);
        GroupNoticeActivity member = notice(0, "Meet at 9");
        // For identity 0 the send button is hidden and the field cannot be edited.
        assertEquals(View.GONE, member.btn_right.getVisibility());
        assertFalse(member.etContent.isEnabled());

        // a login the server no longer knows (6007) logs the user out, the notice stays
        logIn(owner);
        // Replacing the saved token after logIn makes this request carry a token the server
        // rejects. The test then waits for the local login flag to drop, and checks that the
        // notice is unchanged.
        UserPreferences.saveToken("stale");
        GroupNoticeActivity stale = notice(1, "Meet at 9");
        stale.etContent.setText("Meet at 10");
        stale.btn_right.performClick();
        waitFor(() -> !UserPreferences.getIsLogin());
        assertEquals("Meet at 9", group.notice);
    }
}
