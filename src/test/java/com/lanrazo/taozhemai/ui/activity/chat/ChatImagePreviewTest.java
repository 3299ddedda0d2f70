/*
 * Checks the QR path of ChatImagePreviewActivity. An HMS ScanUtil bitmap encoding a JSON card for
 * Ann is written as a PNG into the cache, and a code 2 chat message whose data is that file path
 * is stored. The preview opens on that window and message id. A long press on the page must let
 * isQRCode decode savedBitmap back to the exact card, and the QR entry must open
 * FriendInfoActivity with Ann's alias as friendId. A second long press and the save entry must
 * write one .jpg into the activity's cacheDir that still decodes to the card. Native graphics mode
 * gives the bitmaps real pixels to encode and decode.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import db.RealmStore;
import server.StandInServer;
import session.UserPreferences;

/** Long-pressing a chat picture that holds a user's QR code recognises it and opens that user's card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatImagePreviewTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void qrCodeInAChatPictureOpensTheUser() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().onCreate();
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);

        // The card names Ann as inviteId with an empty groupId. Her alias is what must reach
        // FriendInfoActivity as friendId.
        String card = "{\"inviteId\":\"" + ann.alias + "\",\"groupId\":\"\",\"isAm\":\"1\"}";
        // A 300 by 300 pixel code image.
        Bitmap qr = ScanUtil.buildBitmap(card, 0, 300, 300, null);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the decoded pixels match the code exactly.
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatBeanRealm message = new ChatBeanRealm();
        message.setMessageId("m1");
        // Code 2 marks a picture message whose data is the image's location, here a local file
        // path.
        message.setCode(2);
        message.setData(picture.getPath());
        message.setFrom(ann.alias);
        message.setTo(me.alias);
        message.setWindowId(window);
        message.setAccountId(me.alias);
        new RealmStore().insertOrUpdateChat(message);

        ChatImagePreviewActivity preview = Robolectric.buildActivity(ChatImagePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatImagePreviewActivity.class)
                        .putExtra("window_id", window).putExtra("message_id", "m1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's first child is the page showing the stored picture.
        View photo = preview.viewPager.getChildAt(0);
        assertNotNull(photo);
        photo.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(card, preview.isQRCode(preview.savedBitmap));

        preview.getWindow().getDecorView().findViewById(R.id.tv_qrCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(FriendInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ann.alias, next.getStringExtra("friendId"));

        photo.performLongClick(); // the same picture, saved this time
        shadowOf(Looper.getMainLooper()).idle();
        preview.getWindow().getDecorView().findViewById(R.id.tv_save).performClick();
        // Exactly one .jpg must appear, and it must still carry the card after the JPEG round
        // trip.
        File[] saved = new File(preview.cacheDir).listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertEquals(card, preview.isQRCode(android.graphics.BitmapFactory.decodeFile(saved[0].getPath())));
    }
}
