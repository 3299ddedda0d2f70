/*
 * Runs SingleImagePreviewActivity with base.AppContextHolder as the application. It is opened with
 * isDeal true, an empty avatarUrl and a title. Tapping iv_right shows the picture-choice popup,
 * and tapping its layout starts BGAPhotoPickerActivity for a result. The test then writes a 1440
 * by 2560 PNG, registers itself on the default EventBus, and delivers a picker result built with
 * BGAPhotoPickerActivity.IntentBuilder. It expects an ImageEventMessage of type 1 whose URL points
 * to an existing copy no larger than 720 by 1280.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ImageEventMessage;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Changing a group's avatar, the picking half: the avatar preview lets the editor pick a picture and hands a smaller copy on as ImageEventMessage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = base.AppContextHolder.class)
public class SingleImagePreviewActivityTest {

    /**
     * JUnit deletes the folder and the photo written into it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by onEvent and stays null if no event arrives.
     */
    private ImageEventMessage picked;

    @Subscribe
    public void onEvent(ImageEventMessage m) {
        picked = m;
    }

    @Test
    public void pickedPictureIsHandedOn() throws Exception {
        // The camera and storage permissions are granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleImagePreviewActivity.class)
                .putExtra("avatarUrl", "").putExtra("isDeal", true).putExtra("content", "Group avatar");
        SingleImagePreviewActivity a = Robolectric.buildActivity(SingleImagePreviewActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, a.iv_right.getVisibility());
        assertEquals("Group avatar", a.tv_title.getText().toString());

        a.iv_right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's layout is looked up from the activity window's root view; assertNotNull
        // checks the popup is showing before it is clicked.
        View choose = a.getWindow().getDecorView().getRootView().findViewById(R.id.pop_choose_pic_layout);
        assertNotNull(choose);
        choose.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        File photo = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1440, 2560, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // The test is registered only around receiveResult. The finally block unregisters it from
        // the shared default bus even if delivery throws.
        EventBus.getDefault().register(this);
        try {
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new BGAPhotoPickerActivity.IntentBuilder(a).selectedPhotos(photos).build());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, picked.getType());
        // getUrl gives a Uri whose path is the copied file.
        File copy = new File(picked.getUrl().getPath());
        assertTrue(copy.exists());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size without loading pixels. A positive outWidth shows
        // the copy decodes, and the 720 by 1280 bound is half of the 1440 by 2560 original on each
        // side.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getPath(), o);
        assertTrue(o.outWidth > 0 && o.outWidth <= 720 && o.outHeight <= 1280);
    }
}
