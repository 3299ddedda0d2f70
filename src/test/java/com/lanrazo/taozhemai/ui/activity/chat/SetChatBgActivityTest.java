/*
 * Tests SetChatBgActivity for types 2, 0 and 1, then opens ChatActivity for Ann and for the group
 * to see which background each one shows. Setup writes to Realm an account row for me and two
 * MemberBeanRealm rows, one friend and one group. The asserts read the global background through
 * RealmStore.queryChatBg and a friend's from the member row's getMemberChatBgPath. Picking feeds a
 * result intent with EXTRA_SELECTED_PHOTOS straight to onActivityResult, and use clicks btnRight
 * and expects the success toast and a finishing activity. The friend and group pictures are 30 and
 * 40 pixels wide, so shownBg tells them apart by the decoded bitmap's width.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.AccountBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import db.RealmStore;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import server.StandInServer;
import session.UserPreferences;

/** A picked picture becomes the chat background: for every chat (type 2), for one friend (type 0) or one group (type 1). */
@RunWith(RobolectricTestRunner.class)
public class SetChatBgActivityTest {

    @Rule
    public StandInServer server = new StandInServer(); // the chat screens opened at the end ask it
    private StandInServer.User me, ann;
    private String team;

    @Before
    public void logIn() {
        // Ann is both a friend and a member of the group, whose id is kept as a string for the
        // extras below.
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        team = String.valueOf(server.group(me, "Team", ann).id);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        JuApplication.getInstance().setRealm();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AccountBeanRealm account = new AccountBeanRealm();
        account.setAlias(me.alias);
        realm.insertOrUpdate(account);
        MemberBeanRealm friend = new MemberBeanRealm();
        friend.setAccountId(me.alias);
        friend.setFriendId(ann.alias);
        // Both window ids come from the same resources ChatActivity is opened with at the end, so
        // the chat screens can match these rows.
        friend.setWindowId(JuApplication.getInstance().getString(R.string.friend_chat_window_id, ann.alias));
        realm.insertOrUpdate(friend);
        MemberBeanRealm group = new MemberBeanRealm();
        group.setAccountId(me.alias);
        group.setGroupId(Long.parseLong(team));
        group.setIsGroup(true);
        group.setWindowId(JuApplication.getInstance().getString(R.string.group_chat_window_id, team));
        realm.insertOrUpdate(group);
        realm.commitTransaction();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat screens decode the saved pictures
    public void pickedPictureIsUsedForAllChatsOrForOneFriendOrGroup() throws Exception {
        // Type 2 needs no id.
        SetChatBgActivity all = open(new Intent().putExtra("type", 2));
        // "use" before a picture is picked saves nothing and stays
        all.btnRight.performClick();
        assertFalse(all.isFinishing());
        assertTrue(utils.CommonUtils.isEmpty(new RealmStore().queryChatBg(me.alias)));

        // The all-chats path is only stored and compared, never decoded, so no file is written for
        // it.
        pick(all, "/sdcard/bg-all.jpg");
        // After a pick, btnRight shows and llPhoto hides.
        assertEquals(View.VISIBLE, all.btnRight.getVisibility());
        assertEquals(View.GONE, all.llPhoto.getVisibility());
        use(all);
        assertEquals("/sdcard/bg-all.jpg", new RealmStore().queryChatBg(me.alias));

        SetChatBgActivity friend = open(new Intent().putExtra("type", 0).putExtra("id", ann.alias));
        String annBg = picture(friend, 30);
        pick(friend, annBg);
        use(friend);
        MemberBeanRealm row = Realm.getDefaultInstance().where(MemberBeanRealm.class).equalTo("friendId", ann.alias).findFirst();
        assertEquals(annBg, row.getMemberChatBgPath());
        // Setting one friend's background leaves the all-chats path unchanged.
        assertEquals("/sdcard/bg-all.jpg", new RealmStore().queryChatBg(me.alias));

        SetChatBgActivity group = open(new Intent().putExtra("type", 1).putExtra("id", team));
        // The group's stored value is not read directly; shownBg checks it below.
        pick(group, picture(group, 40));
        use(group);
        // each chat shows its own picture when it is opened again
        assertEquals(30, shownBg(new Intent().putExtra("window_id", friend.getString(R.string.friend_chat_window_id, ann.alias))
                .putExtra("friendId", ann.alias).putExtra("is_group", false)));
        // The group window opens with group_id and is_group true, and it shows its own 40-wide
        // picture even though an all-chats path is set.
        assertEquals(40, shownBg(new Intent().putExtra("window_id", friend.getString(R.string.group_chat_window_id, team))
                .putExtra("group_id", team).putExtra("is_group", true)));
    }

    /** A picture {@code width} pixels wide, saved as a file. */
    private static String picture(Activity a, int width) throws Exception {
        // The width is part of the file name, so the 30 and 40 pixel pictures never overwrite each
        // other. The height is fixed at 20.
        File file = new File(a.getCacheDir(), "bg-" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The width of the background a chat window shows when it opens. */
    private static int shownBg(Intent extras) {
        // setClass points the caller's intent at ChatActivity. The looper is idled after setup so
        // the background is loaded before ivBg's drawable is read as a BitmapDrawable.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, extras.setClass(JuApplication.getInstance(), ChatActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((BitmapDrawable) chat.ivBg.getDrawable()).getBitmap().getWidth();
    }

    private static SetChatBgActivity open(Intent intent) {
        SetChatBgActivity a = Robolectric.buildActivity(SetChatBgActivity.class, intent).setup().get();
        // Idling after setup lets work the activity posted finish before a pick is fed in.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void pick(SetChatBgActivity a, String path) {
        // Feeds request 87 with RESULT_OK and one path in EXTRA_SELECTED_PHOTOS, the same shape
        // ComplainTest uses for a picked photo.
        a.onActivityResult(87, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(path))));
    }

    private static void use(SetChatBgActivity a) {
        // Idling before the click clears the previous turn, and idling after it runs the posted
        // work, so the success toast and the finishing state can be read.
        shadowOf(Looper.getMainLooper()).idle();
        a.btnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
