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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FriendApi;
import server.StandInServer;
import session.UserPreferences;
import stack.AppConstants;

/** The friends jobs that go through the profile screen (F1-F3, F5) and scanning to add (Q1). */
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

    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The shown text view with this text under root, or null. */
    private static View find(View root, String text) {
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
        search.etSearch.setText("  ");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(string(R.string.input_search), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.etSearch.setText("13800000002");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("key_type", -1));
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, next).setup().get();
        waitFor(() -> profile.responded);
        assertEquals("Ann", profile.tvRemarkName.getText().toString());
        assertEquals(string(R.string.nick_name, "Ann"), profile.tvNickName.getText().toString());
        assertEquals(View.VISIBLE, profile.btnAddFriend.getVisibility());
        assertEquals(View.GONE, profile.btnSendMsg.getVisibility());

        click(profile.btnAddFriend);
        Intent ask = shadowOf(profile).getNextStartedActivity();
        assertEquals(AddFriendRemarkActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(ann.alias, ask.getStringExtra("friendId"));
    }

    @Test
    public void unknownPhoneAndMyOwnProfileOfferNothing() throws Exception {
        FriendInfoActivity unknown = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class)
                .putExtra("friendId", "13900000000").putExtra("where_from", "AddFriendActivity")).setup().get();
        waitFor(() -> unknown.responded);
        assertEquals("no user with this phone number", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, unknown.btnAddFriend.getVisibility());

        FriendInfoActivity mine = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class)
                .putExtra("friendId", "13800000001").putExtra("where_from", "AddFriendActivity")).setup().get();
        waitFor(() -> mine.responded);
        assertTrue(mine.dataReady);
        assertEquals(View.GONE, mine.btnAddFriend.getVisibility());
        assertEquals(View.GONE, mine.btnSendMsg.getVisibility());
    }

    @Test
    public void scanAFriendsCodeOpensTheProfileWithSendMessage() throws Exception {
        server.befriend(me, ann);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.SCAN_PERMISSION_LIST);
        AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        click(search.findViewById(R.id.ll_scan));
        ShadowActivity.IntentForResult scanning = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scanning.intent.getComponent().getClassName());

        // the scan stand-in takes the code's text typed in
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scanning.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("{\"groupId\":\"\",\"inviteId\":\"" + ann.alias + "\",\"isAm\":\"1\"}");
        ((Button) form.getChildAt(2)).performClick();
        shadowOf(search).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ann.alias, next.getStringExtra("friendId"));
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, next).setup().get();
        waitFor(() -> profile.responded);
        assertTrue(profile.isFriend);
        assertEquals(View.VISIBLE, profile.btnSendMsg.getVisibility());
        assertEquals(View.GONE, profile.btnAddFriend.getVisibility());
    }

    @Test
    public void acceptOneRequestAndDeleteAnother() throws Exception {
        StandInServer.User bob = server.register("13800000003", "Bob");
        app.net.api.ApiService api = app.net.ApiClient.createRemoteApi(app.net.api.ApiService.class);
        api.addFriendsById(ann.alias, ann.token, me.alias, null, "I am Ann").toBlocking().first();
        api.addFriendsById(bob.alias, bob.token, me.alias, null, "I am Bob").toBlocking().first();
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        View root = requests.getWindow().getDecorView();
        waitFor(() -> shows(root, "I am Ann") && shows(root, "I am Bob"));

        View annRow = (View) find(root, "I am Ann").getParent().getParent().getParent();
        click(annRow.findViewById(R.id.tv_agree));
        waitFor(() -> me.friends.containsKey(ann.alias) && shows(root, string(R.string.added)));
        assertTrue(ann.friends.containsKey(me.alias));
        assertEquals(string(R.string.add_apply_success), ShadowToast.getTextOfLatestToast());

        View bobInfo = (View) find(root, "I am Bob").getParent().getParent();
        bobInfo.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> FriendApi.applies(server).size() == 1 && !shows(root, "I am Bob"));
        assertEquals(ann.alias, FriendApi.applies(server).get(0).from);
        assertFalse(me.friends.containsKey(bob.alias));
    }

    @Test
    public void addressBookListsFriendsByLetterAndSearches() throws Exception {
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(me, bob);
        server.befriend(me, ann);
        FriendListActivity book = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        View root = book.getWindow().getDecorView();
        waitFor(() -> shows(root, "Bob"));
        assertEquals(string(R.string.friend_count_, "2"), book.tvFriendCount.getText().toString());
        assertEquals("Ann", book.displayList.get(0).getNickName());

        ((EditText) root.findViewById(R.id.et_search)).setText("Bo");
        waitFor(() -> !shows(root, "Ann"));
        assertEquals(1, book.displayList.size());

        click(root.findViewById(R.id.ll_newFriend));
        assertEquals(NewFriendActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }
}
