/*
 * Opens a group chat for "Team", made of me and Ann, and fakes a screenshot to test the screenshot
 * notice. Pictures is registered as the MediaStore provider and answers every query with one row
 * whose path is the file in newest. After startScreenShotListen, a change notification on the
 * external images URI is raised. Ann's phone must then receive a code 33 message from me, and
 * server.oss must hold an object under the SCREENSHOT_PIC_URL prefix.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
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

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;
import session.UserPreferences;

/** With the group's screenshot notice on, a screenshot taken in the chat is uploaded and the other members are told (code 33). */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotNoticeTest {

    @Rule
    public StandInServer server = new StandInServer();
    private StandInServer.User me, ann;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName(me.nickName);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        // onCreate runs after the preferences are saved, so start-up sees me as logged in.
        JuApplication.getInstance().onCreate();
    }

    /** The phone's picture store: its newest picture is the screenshot. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so the test can set it while the provider instance that Robolectric creates
         * reads it. It must be set before notifyChange is called.
         */
        static String newest;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort, and always returns exactly one row.
         * DATE_TAKEN holds the current time in milliseconds and DATE_ADDED the same moment in
         * seconds, so the picture counts as new by either column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATE_ADDED});
            c.addRow(new Object[]{newest, System.currentTimeMillis(), System.currentTimeMillis() / 1000});
            return c;
        }
        /**
         * The remaining provider calls are no-ops returning null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void screenshotInTheGroupIsReportedToTheOthers() throws Exception {
        StandInServer.Group team = server.group(me, "Team", ann);
        // The group id, as a string, fills both the window id resource and the group_id extra.
        String id = String.valueOf(team.id);
        ChatMenuTest.Phone annPhone = new ChatMenuTest.Phone(ann);
        // The provider is registered before the chat opens, so the chat's resolver reaches
        // Pictures under MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", RuntimeEnvironment.getApplication().getString(R.string.group_chat_window_id, id))
                .putExtra("group_id", id).putExtra("nickName", team.name).putExtra("is_group", true)).setup().get();
        // The chat's ossClient is waited for before the listener starts and the screenshot is
        // raised.
        ComplainTest.waitFor(() -> chat.ossClient != null);
        chat.startScreenShotListen();

        File shot = new File(chat.getCacheDir(), "Screenshot_20261216.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A real 4 by 4 PNG is written, so the file can be decoded as a picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.newest = shot.getPath();
        // The change notification on EXTERNAL_CONTENT_URI triggers the listener. annPhone.next()
        // then returns the notice sent to Ann.
        chat.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        ChatBeanRealm told = annPhone.next();
        assertEquals(33, told.getCode());
        assertEquals(me.alias, told.getFrom());
        // SCREENSHOT_PIC_URL is formatted with the group id and my alias; any stored key with that
        // prefix passes.
        String prefix = chat.getString(R.string.SCREENSHOT_PIC_URL, id, me.alias);
        assertTrue(server.oss.objects.keySet().stream().anyMatch(k -> k.startsWith(prefix)));
    }
}
