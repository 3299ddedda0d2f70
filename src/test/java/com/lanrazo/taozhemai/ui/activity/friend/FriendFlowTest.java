/*
 * Exercises the add-friend flows across AddFriendActivity, FriendInfoActivity, NewFriendActivity,
 * FriendListActivity and MainActivity against the StandInServer rule, reusing FriendScreensTest's
 * click, shows and waitFor helpers. Searches, taps and scans hand an Intent from one screen to the
 * next. Each test reads it with getNextStartedActivity and builds the next activity from it, so
 * the extras the app passes are what get checked. Scans go through ScanKitActivity started for
 * result. The scan helper fills its form, takes its result and feeds it back to the screen that
 * started it. Friend requests are created through the app's own ApiService, so NewFriendActivity
 * has server-side requests to act on.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import static com.lanrazo.taozhemai.ui.activity.friend.FriendScreensTest.click;
import static com.lanrazo.taozhemai.ui.activity.friend.FriendScreensTest.shows;
import static com.lanrazo.taozhemai.ui.activity.friend.FriendScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.group.JoinGroupInviteActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FriendApi;
import server.StandInServer;
import session.UserPreferences;
import stack.AppConstants;

/** The friends jobs that go through the profile screen and scanning to add. */
@RunWith(RobolectricTestRunner.class)
public class FriendFlowTest {

    @Rule
    public StandInServer server = new StandInServer();

    private StandInServer.User me, ann;

    @Before
    public void logIn() {
        JuApplication.getInstance().setRealm();
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName("Me");
        UserPreferences.saveIsLogin(true);
    }

    /**
     * Formats the resource the same way the app does, so expected texts follow the string
     * resources rather than fixed copies.
     */
    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The shown text view with this text under root, or null. */
    private static View find(View root, String text) {
        // The walk is depth-first, checking a view before its children, so the first shown match
        // in child order wins. Hidden matches are skipped, and a non-matching TextView returns
        // null because it is not a ViewGroup.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void findAStrangerByPhoneAndAskToBeFriends() throws Exception {
        AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // Whitespace-only input must be rejected with the input_search toast and must start no
        // screen.
        search.etSearch.setText("  ");
        // onEditorAction with IME_ACTION_SEARCH stands in for pressing the keyboard's search key.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(string(R.string.input_search), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.etSearch.setText("13800000002");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        // Searching by phone opens the profile with key_type 1. The default of -1 makes a missing
        // extra fail.
        assertEquals(1, next.getIntExtra("key_type", -1));
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, next).setup().get();
        // responded is waited on because the profile's data arrives from the network on another
        // thread.
        waitFor(() -> profile.responded);
        assertEquals("Ann", profile.tvRemarkName.getText().toString());
        assertEquals(string(R.string.nick_name, "Ann"), profile.tvNickName.getText().toString());
        // For a non-friend, only the add button is expected; send-message stays hidden.
        assertEquals(View.VISIBLE, profile.btnAddFriend.getVisibility());
        assertEquals(View.GONE, profile.btnSendMsg.getVisibility());

        click(profile.btnAddFriend);
        Intent ask = shadowOf(profile).getNextStartedActivity();
        assertEquals(AddFriendRemarkActivity.class.getName(), ask.getComponent().getClassName());
        // The add button leads to the request-note screen, carrying the found user's alias.
        assertEquals(ann.alias, ask.getStringExtra("friendId"));
    }

    @Test
    public void unknownPhoneAndMyOwnProfileOfferNothing() throws Exception {
        // 13900000000 is not registered on the server, so the lookup fails. The error text comes
        // from the server and is shown in the dialog's tv_content.
        FriendInfoActivity unknown = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class)
                .putExtra("friendId", "13900000000").putExtra("where_from", "AddFriendActivity")).setup().get();
        waitFor(() -> unknown.responded);
        assertEquals("no user with this phone number", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, unknown.btnAddFriend.getVisibility());

        FriendInfoActivity mine = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class)
                .putExtra("friendId", "13800000001").putExtra("where_from", "AddFriendActivity")).setup().get();
        waitFor(() -> mine.responded);
        // dataReady is true, yet neither button shows, because the profile is the logged-in user's
        // own.
        assertTrue(mine.dataReady);
        assertEquals(View.GONE, mine.btnAddFriend.getVisibility());
        assertEquals(View.GONE, mine.btnSendMsg.getVisibility());
    }

    /** Reads code with the scan stand-in that screen has just started; returns the screen it opens then. */
    private static Intent scan(Activity screen, String code) {
        // Takes the for-result start off the shadow's queue. The scan click must have started
        // exactly the scanner.
        ShadowActivity.IntentForResult scanning = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scanning.intent.getComponent().getClassName());
        // the scan stand-in takes the code's text typed in
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scanning.intent).setup().get();
        // The scanner's form is walked by position: the first child of the content frame is the
        // form, its child 1 is the text field and child 2 is the button that finishes with the
        // result.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(code);
        ((Button) form.getChildAt(2)).performClick();
        // Passing the original scanning intent lets the shadow match the request code. The
        // scanner's result code and data then reach the screen's onActivityResult.
        shadowOf(screen).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // May return null if the screen started nothing after the scan, so callers dereference it
        // only where a screen is expected.
        return shadowOf(screen).getNextStartedActivity();
    }

    private void opensAnnsInvitationToGroup7(Intent next) {
        assertEquals(JoinGroupInviteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("group_id"));
        assertEquals(ann.alias, next.getStringExtra("friendId"));
    }

    @Test
    public void scanAFriendsOrAGroupsCode() throws Exception {
        // The profile reached from a person's code must show the friend state, so the two are made
        // friends first.
        server.befriend(me, ann);
        // Granting the scan permissions up front means each ll_scan click below reaches the
        // scanner the helper expects to find.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.SCAN_PERMISSION_LIST);
        AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        click(search.findViewById(R.id.ll_scan));
        // An empty groupId with isAm "1" is a person's code; the screen it opens carries that
        // person's alias as friendId.
        Intent next = scan(search, "{\"groupId\":\"\",\"inviteId\":\"" + ann.alias + "\",\"isAm\":\"1\"}");
        assertEquals(ann.alias, next.getStringExtra("friendId"));
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, next).setup().get();
        waitFor(() -> profile.responded);
        assertTrue(profile.isFriend);
        assertEquals(View.VISIBLE, profile.btnSendMsg.getVisibility());
        assertEquals(View.GONE, profile.btnAddFriend.getVisibility());
        // a code that names the three keys but is no JSON opens nothing after the scanner
        click(search.findViewById(R.id.ll_scan));
        // After text that is not JSON, the next screen started is the scanner again, not a profile
        // or invitation.
        assertEquals(ScanKitActivity.class.getName(), scan(search, "inviteId groupId isAm").getComponent().getClassName());

        // a group's code (isAm "0") opens its invitation, here and from the "+" menus of contacts and new friends
        String group = "{\"groupId\":\"7\",\"inviteId\":\"" + ann.alias + "\",\"isAm\":\"0\"}";
        click(search.findViewById(R.id.ll_scan));
        opensAnnsInvitationToGroup7(scan(search, group));
        FriendListActivity book = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        click(book.ivRight);
        // popupWindow is waited on because the menu field is set only after the "+" tap has been
        // handled.
        waitFor(() -> book.popupWindow != null);
        click(book.popupWindow.getContentView().findViewById(R.id.ll_scan));
        opensAnnsInvitationToGroup7(scan(book, group));
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        click(requests.findViewById(R.id.iv_right));
        waitFor(() -> requests.popupWindow != null);
        click(requests.popupWindow.getContentView().findViewById(R.id.ll_scan));
        opensAnnsInvitationToGroup7(scan(requests, group));
        // the chats tab's "+" scans for the main screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2).performClick();
        click(main.findViewById(R.id.iv_more));
        // MainActivity's menu is found through the application shadow's latest popup rather than
        // through a field on the activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_scan));
        opensAnnsInvitationToGroup7(scan(main, group));
    }

    @Test
    public void acceptOneRequestAndDeleteAnother() throws Exception {
        StandInServer.User bob = server.register("13800000003", "Bob");
        // Uses the app's own API client to send requests as Ann, Bob and Cat with their own
        // tokens. toBlocking().first() waits for each reply, so all three requests exist before
        // any screen opens.
        app.net.api.ApiService api = app.net.ApiClient.createRemoteApi(app.net.api.ApiService.class);
        api.addFriendsById(ann.alias, ann.token, me.alias, null, "I am Ann").toBlocking().first();
        api.addFriendsById(bob.alias, bob.token, me.alias, null, "I am Bob").toBlocking().first();
        StandInServer.User cat = server.register("13800000004", "Cat");
        api.addFriendsById(cat.alias, cat.token, me.alias, null, "I am Cat").toBlocking().first();
        // The contacts screen is opened first and left open, so the last step can check it updates
        // after Cat is accepted.
        FriendListActivity book = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        View root = requests.getWindow().getDecorView();
        waitFor(() -> shows(root, "I am Ann") && shows(root, "I am Bob") && shows(root, "I am Cat"));

        // The note text sits three levels below the request row, which holds the tv_agree button.
        View annRow = (View) find(root, "I am Ann").getParent().getParent().getParent();
        click(annRow.findViewById(R.id.tv_agree));
        // Waits for both the server-side friendship and the row's switch to the "added" label.
        waitFor(() -> me.friends.containsKey(ann.alias) && shows(root, string(R.string.added)));
        assertTrue(ann.friends.containsKey(me.alias));
        assertEquals(string(R.string.add_apply_success), ShadowToast.getTextOfLatestToast());

        // Two levels up is the part of Bob's row that takes the long press and opens the delete
        // confirm.
        View bobInfo = (View) find(root, "I am Bob").getParent().getParent();
        bobInfo.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The request count drops from 3 to 2, and Ann's request is still first, so only Bob's was
        // removed.
        waitFor(() -> FriendApi.applies(server).size() == 2 && !shows(root, "I am Bob"));
        assertEquals(ann.alias, FriendApi.applies(server).get(0).from);
        assertFalse(me.friends.containsKey(bob.alias));

        // Cat's is accepted on her profile: it closes, and the open contacts list her (and Ann)
        click((View) find(root, "I am Cat").getParent().getParent());
        // Tapping Cat's row starts her profile, which receives her nickname as the "nickName"
        // extra.
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        assertEquals("Cat", profile.getIntent().getStringExtra("nickName"));
        waitFor(() -> profile.responded);
        click(profile.btnAddFriend);
        // On a requester's profile, the add button accepts the request, and the profile finishes
        // afterwards.
        waitFor(profile::isFinishing);
        assertTrue(me.friends.containsKey(cat.alias));
        View contacts = book.getWindow().getDecorView();
        waitFor(() -> shows(contacts, "Cat"));
        assertTrue(shows(contacts, "Cat") && shows(contacts, "Ann"));
    }

    @Test
    public void addressBookListsFriendsByLetterAndSearches() throws Exception {
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(me, bob);
        server.befriend(me, ann);
        // the list answers before the screen is first laid out (before its footer row is made)
        ActivityController<FriendListActivity> opening = Robolectric.buildActivity(FriendListActivity.class).create().start().resume();
        FriendListActivity book = opening.get();
        // The null check keeps the wait from failing while tvFriendCount has not been made. The
        // count is formatted with "2" as a string argument.
        waitFor(() -> book.tvFriendCount != null && string(R.string.friend_count_, "2").equals(book.tvFriendCount.getText().toString()));
        // Only now is the screen laid out and shown, so the rows rendered from the earlier reply
        // can be searched.
        opening.visible();
        View root = book.getWindow().getDecorView();
        waitFor(() -> shows(root, "Bob"));
        assertTrue(shows(root, string(R.string.friend_count_, "2")));
        // Ann comes before Bob in the letter-ordered list.
        assertEquals("Ann", book.displayList.get(0).getNickName());

        ((EditText) root.findViewById(R.id.et_search)).setText("Bo");
        // Typing "Bo" filters the list; once Ann is hidden, only Bob remains in displayList.
        waitFor(() -> !shows(root, "Ann"));
        assertEquals(1, book.displayList.size());
        // Bob's profile, opened from his row, shows his ID
        click((View) find(root, "Bob").getParent().getParent());
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        waitFor(() -> profile.responded);
        // The profile's ID line is invite_code formatted with Bob's alias.
        assertEquals(string(R.string.invite_code, bob.alias), profile.tvInviteCode.getText().toString());

        click(root.findViewById(R.id.ll_newFriend));
        assertEquals(NewFriendActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());

        // Reload (a long press on the count) shows a spinner that closes when the refresh ends
        book.tvFriendCount.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Right after the confirm, the spinner is showing.
        assertTrue(book.loadingDialog.isShowing());
        // When the refresh ends, the screen drops its loadingDialog field to null, not just
        // dismissing it.
        waitFor(() -> book.loadingDialog == null);
        assertNull(book.loadingDialog);
    }
}
