/*
 * Exercises the mine and settings screens against the StandInServer rule: avatar upload to its
 * object store, the nick name, privacy and sound switches, the QR code card, service contacts, the
 * mine tab, the service chat, sound effects and clearing old chats. @Before saves the session,
 * configures Realm and reopens the click guard. Most tests build an activity, act through click,
 * which idles the main looper before and after, and then use waitFor to poll for a server or UI
 * condition before idling once more. Assertions compare the server's user fields, UserPreferences,
 * stored Realm rows and the latest toast.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stack.AppConstants;
import java.util.function.BooleanSupplier;

import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.model.realm.SoundEffectBeanRealm;
import db.RealmStore;
import io.realm.Realm;

import cn.jpush.android.api.JPushInterface;
import com.lanrazo.taozhemai.ui.activity.MainActivity;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.WalletActivity;
import com.lanrazo.taozhemai.ui.fragment.ChatFragment;
import com.lanrazo.taozhemai.ui.fragment.MineFragment;
import android.view.ViewGroup;
import server.MineApi;
import server.StandInServer;
import session.UserPreferences;

/** The mine/settings jobs on their screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Rule
    public StandInServer server = new StandInServer();
    /**
     * The server's live user object; privacy, nickName and avatarUrl change on it as requests are
     * handled.
     */
    private StandInServer.User me;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName(me.nickName);
        UserPreferences.saveIsLogin(true);
        JuApplication.getInstance().setRealm();
        // The click guard is reopened so the first clicks in each test go through.
        butterknife.internal.ClickGuard.open();
    }

    /**
     * MainLooper.waitFor's result is not checked here, so a timeout shows up only in the
     * assertions that follow.
     */
    static void waitFor(BooleanSupplier done) {
        MainLooper.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(android.app.Activity a, int id) {
        // Idling first finishes the work already posted; idling afterwards runs what the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded and shrunk before the upload
    public void newAvatarIsUploadedThenSaved() throws Exception {
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The object-store client is created asynchronously, and the upload needs it.
        waitFor(() -> a.oss != null);
        File photo = new File(a.getCacheDir(), "picked.jpg");
        // A 60x40 red bitmap is written as a JPEG in the cache, so the picked file can be decoded.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's reply is delivered straight to onActivityResult, with the photo path in the
        // EXTRA_SELECTED_PHOTOS list.
        a.onActivityResult(87, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Equality means the upload and the profile update have both finished, since the server
        // sets avatarUrl and the screen saves what comes back.
        waitFor(() -> UserPreferences.getAvatar().equals(me.avatarUrl));

        // The expected key begins with AVATAR_PIC_URL formatted with the alias; the base address
        // is stripped below to look the key up among the stored objects.
        String prefix = "https://oss.example/" + a.getString(R.string.AVATAR_PIC_URL, me.alias);
        assertTrue(me.avatarUrl, me.avatarUrl.startsWith(prefix));
        assertTrue(server.oss.objects.containsKey(me.avatarUrl.substring("https://oss.example/".length())));
        assertEquals(me.avatarUrl, UserPreferences.getAvatar());
    }

    @Test
    public void changeNickNameChecksTheInputThenSavesIt() {
        ChangeNickNameActivity a = Robolectric.buildActivity(ChangeNickNameActivity.class,
                new Intent().putExtra("nickName", "Me")).setup().get();
        EditText name = a.findViewById(R.id.et_name);
        assertEquals("Me", name.getText().toString());

        // A blank name gives change_user_name_remind. "Me " trims to the current name and gives
        // change_user_name_same. " Neo " is saved trimmed.
        name.setText("   ");
        click(a, R.id.btn_complete);
        assertEquals(a.getString(R.string.change_user_name_remind), ShadowToast.getTextOfLatestToast());
        name.setText("Me ");
        click(a, R.id.btn_complete);
        assertEquals(a.getString(R.string.change_user_name_same), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        name.setText(" Neo ");
        click(a, R.id.btn_complete);
        waitFor(a::isFinishing);
        assertEquals("Neo", me.nickName);
        assertEquals("Neo", UserPreferences.getNickName());

        // a login the server no longer knows (6007) logs the user out, the name stays
        UserPreferences.saveToken("stale");
        ChangeNickNameActivity stale = Robolectric.buildActivity(ChangeNickNameActivity.class,
                new Intent().putExtra("nickName", "Neo")).setup().get();
        ((EditText) stale.findViewById(R.id.et_name)).setText("Trinity");
        click(stale, R.id.btn_complete);
        // The stale token gets an expiry answer, which logs the user out; the server's name stays
        // "Neo".
        waitFor(() -> !UserPreferences.getIsLogin());
        assertFalse(UserPreferences.getIsLogin());
        assertEquals("Neo", me.nickName);
    }

    @Test
    public void privacySwitchesChangeTheServerAndPush() {
        // The server starts with hidePhone on, so the switch loads checked.
        me.privacy.put("hidePhone", true);
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Switch phone = a.findViewById(R.id.switch_phone);
        waitFor(phone::isChecked);

        click(a, R.id.switch_phone);
        // The switch is disabled while its request is pending and re-enabled when the answer
        // arrives.
        waitFor(phone::isEnabled);
        assertFalse(me.privacy.get("hidePhone"));
        assertFalse(phone.isChecked());
        click(a, R.id.switch_needVerify);
        waitFor(() -> !me.privacy.get("friendVerify"));
        assertFalse(me.privacy.get("friendVerify"));

        // the push switch is local: checked stops push
        click(a, R.id.switch_push);
        // The push switch only stops JPush and saves the local flag; no request is sent.
        assertTrue(JPushInterface.isPushStopped(a));
        assertFalse(UserPreferences.getIsOpenPush());
    }

    @Test
    public void aPrivacyChangeOverlappedRefusedOrLostLeavesEachSwitchOnItsValue() {
        me.privacy.put("hidePhone", true);
        // The latch holds the privacy request on the server until it is released, so the first
        // change stays pending.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        server.on("/user/privacy/config", c -> {
            answer.await();
            c.user().privacy.put("hideQrcode", true);
            return null;
        });
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Switch phone = a.findViewById(R.id.switch_phone);
        Switch qr = a.findViewById(R.id.switch_QRCode);
        Switch group = a.findViewById(R.id.switch_groupChat);
        waitFor(phone::isChecked);

        // a second switch tapped while the first waits for its reply is given back
        click(a, R.id.switch_QRCode);
        click(a, R.id.switch_groupChat);
        // A tap on a second switch while a request is pending is undone at once.
        assertFalse(group.isChecked());
        answer.countDown();
        waitFor(qr::isEnabled);
        // Once released, the handler sets hideQrcode, and the QR switch stays checked to match.
        assertTrue(qr.isChecked());
        assertFalse(group.isChecked());

        // a refused change and a lost request each give the switch back, ready for another tap
        server.on("/user/privacy/config", c -> {
            // A Fail from the handler shows the server's message and restores the switch.
            throw new StandInServer.Fail(1, "refused");
        });
        click(a, R.id.switch_QRCode);
        waitFor(qr::isEnabled);
        assertTrue(qr.isChecked());
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
        server.on("/user/privacy/config", c -> {
            // A thrown exception is treated as a lost request: the switch is restored and
            // network_error is shown.
            throw new IllegalStateException("down");
        });
        click(a, R.id.switch_groupChat);
        waitFor(group::isEnabled);
        assertFalse(group.isChecked());
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the media store decodes the saved picture
    public void myQrCodeCarriesMyAliasAndSaves() {
        UserQRCodeActivity a = Robolectric.buildActivity(UserQRCodeActivity.class).setup().get();
        Bitmap code = ((BitmapDrawable) ((android.widget.ImageView) a.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        // The bitmap shown is decoded with HMS ScanUtil, and the first result's text must hold my
        // alias as inviteId and isAm "1".
        String text = ScanUtil.detectForHmsDector(a, MLFrame.fromBitmap(code), null)[0].getOriginalValue();
        assertTrue(text, text.contains("\"inviteId\":\"" + me.alias + "\""));
        assertTrue(text.contains("\"isAm\":\"1\""));

        // saving writes the card as a picture into the app's image folder
        new File(AppConstants.SDCARD_CACHE_PATH).mkdirs();
        shadowOf(a.getApplication()).grantPermissions(AppConstants.FILE_PERMISSION_LIST_1);
        // The files are counted before saving, so the single new picture is measured against
        // whatever the folder already holds.
        int before = count(new File(AppConstants.SDCARD_CACHE_PATH_IMG));
        click(a, R.id.tv_right);
        assertEquals(a.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, count(new File(AppConstants.SDCARD_CACHE_PATH_IMG)));
    }

    private static int count(File dir) {
        String[] names = dir.list();
        // A missing folder lists as null and counts as zero.
        return names == null ? 0 : names.length;
    }

    @Test
    public void messageSoundSwitchFollowsTheServer() {
        MessageNoticeActivity a = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        Switch sound = a.findViewById(R.id.switch_sound);
        // The switch is enabled once the server's settings have loaded, and it loads checked.
        waitFor(sound::isEnabled);
        assertTrue(sound.isChecked());

        click(a, R.id.switch_sound);
        waitFor(sound::isEnabled);
        assertFalse(me.privacy.get("noticeSoundsTip"));
        assertFalse(sound.isChecked());
        // Turning sound off changes both the server flag and the local preference.
        assertFalse(UserPreferences.getMessageNotice());
    }

    @Test
    public void serviceAndAboutUsShowTheServiceContacts() {
        // The saved phone is cleared first, so the value read afterwards comes from the server.
        UserPreferences.saveServicePhone("");
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView mail = a.findViewById(R.id.tv_email);
        waitFor(() -> mail.getText().length() > 0);
        assertEquals(MineApi.SERVICE_EMAIL, mail.getText().toString());
        assertEquals(MineApi.SERVICE_PHONE, UserPreferences.getServicePhone());
    }

    @Test
    public void mineTabShowsMeMyPicksAndOpensTheWallet() {
        // The first-run flag is cleared so MainActivity skips its first-run path.
        UserPreferences.saveIsFirst(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.tabSwitcher.getCurrentFragment();
        // The list and the wallet view load asynchronously.
        waitFor(() -> mine.adapter.getCount() > 0 && mine.tvWallet != null);

        assertEquals("Me", mine.tvNickName.getText().toString());
        assertEquals(main.getString(R.string.account_, me.alias), mine.tvId.getText().toString());
        assertEquals(2, mine.adapter.getCount()); // the stand-in's promoted goods (list 6)
        // The loop drains every intent the start path queued, so the next read is the wallet's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start path opened
        }
        mine.tvWallet.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serviceChatOpensTheChatWithTheServiceAccount() {
        server.befriend(me, server.users.get("3LNWXU")); // the stand-in's service account, a new account's friend

        ServiceActivity a = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        click(a, R.id.cl_chat);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand back the intent it consumed.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("3LNWXU", next[0].getStringExtra("friendId"));
        assertEquals("Customer service", next[0].getStringExtra("nickName"));
        assertEquals(a.getString(R.string.friend_chat_window_id, "3LNWXU"), next[0].getStringExtra("window_id"));
    }

    @Test
    public void soundChoiceStartsWithTheChosenDefault() {
        SoundEffectActivity a = Robolectric.buildActivity(SoundEffectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<SoundEffectBeanRealm> stored = new RealmStore().queryAllByAlias();
        // With nothing stored, opening the screen stores exactly one effect: it is chosen and
        // plays R.raw.msg_noice.
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).getIsChoose());
        assertEquals(R.raw.msg_noice, stored.get(0).getSoundPath());
        assertEquals(1, a.soundEffects.size());
    }

    @Test
    public void clearingChatsOlderThanThreeDaysKeepsTheRecentOnes() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The old row is 4*24*3600*1000 = 345,600,000 ms back, past the three-day limit; the new
        // one is now.
        realm.insertOrUpdate(conversation("old", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L));
        realm.insertOrUpdate(conversation("new", System.currentTimeMillis()));
        realm.commitTransaction();
        // refreshData loads the stored conversations into the app's map, which the Chats tab
        // shows.
        JuApplication.getInstance().refreshData(); // the conversations the app holds, as on its start
        UserPreferences.saveIsFirst(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2).performClick();
        ChatFragment chats = (ChatFragment) main.tabSwitcher.getCurrentFragment();
        // Both conversations must be listed before clearing, so the drop to one below is measured.
        waitFor(() -> chats.chatAdapter != null && chats.chatAdapter.getCount() == 2);

        UniversalActivity a = Robolectric.buildActivity(UniversalActivity.class).setup().get();
        click(a, R.id.ll_threeDaysAgoChatCache);
        // The action asks first; tapping the dialog's tv_confirm runs the delete, and idling
        // finishes it.
        a.dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<MessageBeanRealm> left = new RealmStore().queryMessageByAlias(me.alias);
        assertEquals(1, left.size());
        assertEquals("new", left.get(0).getWindowId());
        assertEquals(a.getString(R.string.delete_3_days_chat_success), ShadowToast.getTextOfLatestToast());
        // the Chats tab and the app's conversations follow
        assertEquals(Collections.singleton("new"), JuApplication.getInstance().getMessageListMap().keySet());
        // The app's map and the open Chats tab both drop the old conversation.
        assertEquals(1, chats.chatAdapter.getCount());
    }

    /**
     * The window name is also the message id, so each window gets one distinct row.
     */
    private MessageBeanRealm conversation(String window, long time) {
        MessageBeanRealm m = new MessageBeanRealm();
        m.setAccountId(me.alias);
        m.setWindowId(window);
        m.setMessageId(window);
        m.setCreateTimeMillis(time);
        return m;
    }
}
