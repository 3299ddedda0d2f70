package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.AccountBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import db.RealmStore;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import session.UserPreferences;

/** C17: a picked picture becomes the chat background: for every chat (type 2) or for one friend (type 0). */
@RunWith(RobolectricTestRunner.class)
public class SetChatBgActivityTest {

    @Before
    public void logIn() {
        UserPreferences.saveAlias("me");
        UserPreferences.saveIsLogin(true);
        JuApplication.getInstance().setRealm();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AccountBeanRealm account = new AccountBeanRealm();
        account.setAlias("me");
        realm.insertOrUpdate(account);
        MemberBeanRealm ann = new MemberBeanRealm();
        ann.setAccountId("me");
        ann.setFriendId("ann");
        ann.setWindowId(JuApplication.getInstance().getString(R.string.friend_chat_window_id, "ann"));
        realm.insertOrUpdate(ann);
        realm.commitTransaction();
    }

    @Test
    public void pickedPictureIsUsedForAllChatsOrForOneFriend() {
        SetChatBgActivity all = open(new Intent().putExtra("type", 2));
        // "use" before a picture is picked saves nothing and stays
        all.btnRight.performClick();
        assertFalse(all.isFinishing());
        assertTrue(utils.CommonUtils.isEmpty(new RealmStore().queryChatBg("me")));

        pick(all, "/sdcard/bg-all.jpg");
        assertEquals(View.VISIBLE, all.btnRight.getVisibility());
        assertEquals(View.GONE, all.llPhoto.getVisibility());
        use(all);
        assertEquals("/sdcard/bg-all.jpg", new RealmStore().queryChatBg("me"));

        SetChatBgActivity ann = open(new Intent().putExtra("type", 0).putExtra("id", "ann"));
        pick(ann, "/sdcard/bg-ann.jpg");
        use(ann);
        MemberBeanRealm row = Realm.getDefaultInstance().where(MemberBeanRealm.class).equalTo("friendId", "ann").findFirst();
        assertEquals("/sdcard/bg-ann.jpg", row.getMemberChatBgPath());
        assertEquals("/sdcard/bg-all.jpg", new RealmStore().queryChatBg("me"));
    }

    private static SetChatBgActivity open(Intent intent) {
        SetChatBgActivity a = Robolectric.buildActivity(SetChatBgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void pick(SetChatBgActivity a, String path) {
        a.onActivityResult(87, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(path))));
    }

    private static void use(SetChatBgActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        a.btnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
