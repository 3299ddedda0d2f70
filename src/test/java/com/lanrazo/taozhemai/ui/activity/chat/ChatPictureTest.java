/*
 * Checks both ways a picture leaves ChatActivity. The first test delivers onActivityResult
 * directly with a photo path under EXTRA_SELECTED_PHOTOS. The second taps the camera entry through
 * ComplainTest.tapMore, then writes the photo itself through the Uri handed to the camera.
 * openChat waits until chat.ossClient is set before anything is sent. Both tests read the frame
 * Ann's Phone receives and check code 2, that the URL's key exists in server.oss.objects, and that
 * width and height match the source bitmap.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import server.StandInServer;
import session.UserPreferences;
import stack.AppConstants;

/** A picture picked from the album or taken with the camera is uploaded to OSS with the STS grant and sent as a code 2 message with its URL and size. */
@RunWith(RobolectricTestRunner.class)
public class ChatPictureTest {

    @Rule
    public StandInServer server = new StandInServer();
    private StandInServer.User me, ann;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName(me.nickName);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().onCreate();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded and shrunk before the upload
    public void pickedPictureIsUploadedAndSent() throws Exception {
        ChatMenuTest.Phone annPhone = new ChatMenuTest.Phone(ann);
        ChatActivity chat = openChat();
        File photo = new File(chat.getCacheDir(), "picked.jpg");
        // A 60 by 40 source, so the message must report width 60 and height 40.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The album's result is delivered straight to onActivityResult as a one-element list of
        // file paths.
        chat.onActivityResult(87, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ChatBeanRealm got = annPhone.next();
        assertEquals(2, got.getCode());
        // The object key must start with CHAT_PIC_URL formatted with my alias.
        String prefix = "https://oss.chat.example/" + chat.getString(R.string.CHAT_PIC_URL, me.alias);
        assertTrue(got.getData(), got.getData().startsWith(prefix));
        // Stripping the storage host leaves the object key, which the server's storage must hold.
        String key = got.getData().substring("https://oss.chat.example/".length());
        assertTrue(server.oss.objects.containsKey(key));
        assertEquals(60, (int) got.getWidth());
        assertEquals(40, (int) got.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoIsUploadedAndSent() throws Exception {
        // AppConstants fixed its folder under the external storage of the first test in this JVM.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.SDCARD_CACHE_PATH).getParentFile().toPath());
        // The file permissions are granted up front so the camera entry goes straight to starting
        // the camera instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.FILE_PERMISSION_LIST);
        ChatMenuTest.Phone annPhone = new ChatMenuTest.Phone(ann);
        ChatActivity chat = openChat();
        // The more-panel entry at index 1 starts the camera for a result.
        ComplainTest.tapMore(chat, 1);
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        // the camera app writes its photo through the content Uri it was handed
        try (OutputStream out = chat.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent; the photo is read from the output Uri written above,
        // and its 90 by 60 size must come through.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        ChatBeanRealm got = annPhone.next();
        assertEquals(2, got.getCode());
        assertTrue(server.oss.objects.containsKey(got.getData().substring("https://oss.chat.example/".length())));
        assertEquals(90, (int) got.getWidth());
        assertEquals(60, (int) got.getHeight());
    }

    /**
     * Opens a one-to-one window with Ann and waits for ossClient, which every upload uses.
     */
    private ChatActivity openChat() {
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)
                .putExtra("is_group", false)).setup().get();
        ComplainTest.waitFor(() -> chat.ossClient != null);
        return chat;
    }
}
