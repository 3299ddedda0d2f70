/*
 * Drives hold-to-talk in ChatActivity. ivAudio switches to voice mode, and pressing tvAudio starts
 * audioRecorder on a .wav path, which the test fills with known bytes. The button is released
 * after just over two seconds. The frame Ann receives must be code 100 with "2" seconds and carry
 * a key under CHAT_AUDIO_URL whose stored bytes equal the written ones. Its data must match the
 * first chat ChatApi stored. A second test checks that a stored voice message with an empty
 * seconds field still shows its time view.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import db.RealmStore;

import server.ChatApi;
import server.StandInServer;
import session.UserPreferences;

/** Hold-to-talk records with the MediaRecorder; on release the file goes to OSS and a voice message with its seconds is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest {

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
        // Recording and storage permissions are granted so pressing the talk button starts
        // recording instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void heldVoiceIsRecordedUploadedAndSent() throws Exception {
        ChatMenuTest.Phone annPhone = new ChatMenuTest.Phone(ann);
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)
                .putExtra("is_group", false)).setup().get();
        chat.ivAudio.performClick(); // voice mode
        // The upload on release needs the OSS client, so recording starts only once it exists.
        ComplainTest.waitFor(() -> chat.ossClient != null);

        chat.tvAudio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The recorder's output path is known once ACTION_DOWN has been handled.
        String file = chat.audioRecorder.filePath;
        assertTrue(file, file.endsWith(".wav"));
        byte[] voice = {1, 2, 3, 4, 5, 6, 7, 8}; // Robolectric's MediaRecorder writes nothing; the upload reads the file
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(voice);
        }
        // Both wall-clock time and main-looper time advance 2100 ms, so whichever clock the
        // duration uses, it comes out as "2" seconds.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Release with the current uptime as the event time ends the recording and starts the
        // upload and send.
        chat.tvAudio.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));

        ChatBeanRealm got = annPhone.next();
        assertEquals(100, got.getCode());
        assertEquals("2", got.getSoundSeconds());
        String key = got.getData().substring("https://oss.chat.example/".length());
        assertTrue(key, key.startsWith(chat.getString(R.string.CHAT_AUDIO_URL, me.alias)));
        // The uploaded object must hold exactly the eight bytes written into the recording file.
        assertArrayEquals(voice, server.oss.objects.get(key).bytes);
        Map<String, Object> sent = ChatApi.stored(server).get(0);
        assertEquals(got.getData(), sent.get("data"));
    }

    @Test
    public void voiceWithoutSecondsStillShows() {
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);
        ChatBeanRealm voice = new ChatBeanRealm();
        voice.setMessageId("1" + ann.alias);
        voice.setCode(100);
        voice.setFrom(ann.alias);
        voice.setData("https://oss.chat.example/a.wav");
        // An empty seconds field is the edge case under test.
        voice.setSoundSeconds("");
        voice.setAccountId(me.alias);
        voice.setWindowId(window);
        voice.setCreateTime(StandInServer.now());
        new RealmStore().insertOrUpdateChatAsync(voice);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)
                .putExtra("is_group", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // rvChat's first child is the RecyclerView. It is measured and laid out at 1080 by 4000 px
        // so row 0 is bound before its tv_soundTime view is checked for visibility.
        RecyclerView list = (RecyclerView) chat.rvChat.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_soundTime).getVisibility());
    }
}
