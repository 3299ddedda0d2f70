/*
 * Tests the photo picker and its preview screen against FakeMediaProvider, registered under the
 * "media" authority with four rows in setUp. Three rows point at files made in a temporary folder
 * and one at a path never created, so the picker's filtering of missing files shows in the grid
 * count. The picker test covers the maximum, unchecking and the returned paths; the preview test
 * covers dropping an unchecked photo while the caller's list stays as it was.
 */
package com.lf.tempcore.tempModule.takePhoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;

import com.lanrazo.taozhemai.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BGAPhotoPickerActivityTest {
    /**
     * The JUnit rule gives each test real files and deletes them after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String a;
    private String b;
    private String c;

    @Before
    public void setUp() throws Exception {
        a = folder.newFile("a.jpg").getAbsolutePath();
        b = folder.newFile("b.jpg").getAbsolutePath();
        c = folder.newFile("c.png").getAbsolutePath();
        String gone = new File(folder.getRoot(), "deleted.jpg").getAbsolutePath();
        // ROWS is static, so it is emptied before refilling to keep an earlier test's rows out;
        // the order a, gone, b, c is the order every query returns.
        FakeMediaProvider.ROWS.clear();
        for (String path : new String[]{a, gone, b, c}) {
            FakeMediaProvider.ROWS.add(new Object[]{path, 0L, 0L});
        }
        // "media" is the MediaStore authority, so media queries made through the content resolver
        // reach this provider.
        Robolectric.buildContentProvider(FakeMediaProvider.class).create("media");
    }

    @Test
    public void returnsTheCheckedMediaStorePathsInOrderUpToTheMaximum() {
        // A maximum of 2, nothing preselected, and pausing on scroll turned off.
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .maxChooseCount(2).selectedPhotos(null).pauseOnScroll(false).build();
        BGAPhotoPickerActivity activity = Robolectric.buildActivity(BGAPhotoPickerActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gv_photo_picker);
        // The row whose file is gone is not offered.
        assertEquals(3, grid.getAdapter().getCount());
        // Submit stays disabled while nothing is checked.
        assertFalse(activity.findViewById(R.id.tv_photo_picker_submit).isEnabled());

        // Positions follow the provider order less the missing row: a is 0, b is 1, c is 2; the
        // view is null and the id equals the position.
        grid.performItemClick(null, 2, 2);   // c
        grid.performItemClick(null, 0, 0);   // a
        grid.performItemClick(null, 1, 1);   // b: over the maximum, refused
        // The refusal shows the max-count toast formatted with 2.
        assertEquals(activity.getString(R.string.bga_pp_toast_photo_picker_max, 2), ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 2, 2);   // c again: unchecked
        grid.performItemClick(null, 1, 1);   // b
        // With a and b checked, submit finishes the activity with RESULT_OK and both paths in the
        // result intent.
        activity.findViewById(R.id.tv_photo_picker_submit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(a, b), BGAPhotoPickerActivity.getSelectedPhotos(shadowOf(activity).getResultIntent()));
        // No result data (a cancelled pick) reads as an empty selection.
        assertTrue(BGAPhotoPickerActivity.getSelectedPhotos(null).isEmpty());
    }

    @Test
    public void previewReturnsWhatStaysChecked() {
        // One list serves as both previews and selection, so the last check that it still holds a,
        // b, c shows unchecking did not change the caller's list.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(a, b, c));
        Intent intent = new BGAPhotoPickerPreviewActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .previewPhotos(photos).selectedPhotos(photos).maxChooseCount(3).currentPosition(1)
                .isFromTakePhoto(false).build();
        BGAPhotoPickerPreviewActivity activity = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, intent).setup().get();
        // currentPosition 1 opens on b, which starts checked since it is in the selection.
        CheckBox choose = activity.findViewById(R.id.cb_photo_picker_preview_choose);
        assertTrue(choose.isChecked());
        choose.performClick();   // takes b, the shown photo, out
        assertFalse(choose.isChecked());
        // Submitting returns the selection less b.
        activity.findViewById(R.id.tv_photo_picker_preview_submit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(a, c), BGAPhotoPickerPreviewActivity.getSelectedPhotos(shadowOf(activity).getResultIntent()));
        assertEquals(Arrays.asList(a, b, c), photos);
    }
}
