/*
 * Checks that EmojiHelper reports a new screenshot path once while it is listening. It must skip
 * repeats, camera photos and pictures taken before listening began, and report nothing after
 * stopListen. Each picture becomes the only row of a fake media provider and is announced through
 * a content change.
 */
package screenshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.os.Looper;
import android.provider.MediaStore;

import com.lf.tempcore.tempModule.takePhoto.activity.FakeMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiHelperTest {

    @Test
    public void reportsEachNewScreenshotOnceAndIgnoresOtherPictures() {
        // Registers the fake provider under the media authority, so MediaStore queries from the
        // helper read its rows.
        Robolectric.buildContentProvider(FakeMediaProvider.class).create("media");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> shots = new ArrayList<>();
        EmojiHelper helper = EmojiHelper.newInstance(RuntimeEnvironment.getApplication());
        helper.setListener(shots::add);
        helper.startListen();

        long now = System.currentTimeMillis();
        newestPicture(resolver, "/sdcard/Pictures/Screenshots/Screenshot_1.png", now);
        newestPicture(resolver, "/sdcard/Pictures/Screenshots/Screenshot_1.png", now);   // the same one again
        newestPicture(resolver, "/sdcard/DCIM/Camera/IMG_2.jpg", now);                  // a camera photo
        // Taken a minute before listening started, so it must not be reported even though its path
        // looks like a screenshot.
        newestPicture(resolver, "/sdcard/Pictures/Screenshots/Screenshot_0.png", now - 60000); // taken before listening
        newestPicture(resolver, "/sdcard/DCIM/Screen_Capture_3.jpg", System.currentTimeMillis());
        helper.stopListen();
        newestPicture(resolver, "/sdcard/Pictures/Screenshots/Screenshot_4.png", System.currentTimeMillis());

        assertEquals(Arrays.asList("/sdcard/Pictures/Screenshots/Screenshot_1.png", "/sdcard/DCIM/Screen_Capture_3.jpg"), shots);
    }

    private static void newestPicture(ContentResolver resolver, String path, long dateTaken) {
        // Each call replaces all rows with one: the path, the time taken in milliseconds, and the
        // same time in seconds.
        FakeMediaProvider.ROWS.clear();
        FakeMediaProvider.ROWS.add(new Object[]{path, dateTaken, dateTaken / 1000});
        resolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("7").build(), null);
        // Runs the content observer's main-thread callback now, before the next picture replaces
        // the row.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
