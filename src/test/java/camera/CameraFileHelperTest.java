/*
 * Checks CameraFileHelper in four areas: the camera intent and the file it writes into, the
 * failure when the target folder cannot be made, fresh names for compressed copies, and
 * big2Small's downscaling to a JPEG copy. Native graphics mode makes Bitmap really encode and
 * decode, so the sizes read back are real ones. TemporaryFolder gives each test its own files and
 * removes them afterwards.
 */
package camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import stack.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFileHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void takePhotoIntentWritesToANewFileThatCancelDeletes() throws Exception {
        // AppConstants fixed its folder under the external storage of the first test in this JVM.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.SDCARD_CACHE_PATH).getParentFile().toPath());
        // The helper gets the app's image cache folder, which lies under the external storage
        // directory set on the line above.
        File dir = new File(AppConstants.SDCARD_CACHE_PATH_IMG);
        CameraFileHelper helper = new CameraFileHelper(dir);
        Intent intent = helper.getTakePhotoIntent();

        // getTakePhotoIntent creates the photo file and stores its path in the helper, so the path
        // is read only after the intent is built.
        File photo = new File(helper.getCameraFilePath());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        // the camera gets a content Uri of the app's FileProvider (a file:// one throws on Android 7+)
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.lanrazo.taozhemai.fileprovider", output.getScheme() + "://" + output.getAuthority());
        // Writing one byte through the content resolver and then seeing photo.length() equal 1
        // proves the Uri resolves to this very file.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            out.write(7);
        }
        assertEquals(1, photo.length());
        assertEquals(dir, photo.getParentFile());
        assertTrue(photo.getName().endsWith(".jpg"));
        assertTrue(photo.exists());

        // deleteCameraFile removes the file and clears the stored path, as after a cancelled
        // capture.
        helper.deleteCameraFile();
        assertFalse(photo.exists());
        assertNull(helper.getCameraFilePath());
    }

    @Test
    public void takePhotoIntentFailsWhenTheFolderCannotBeMade() throws Exception {
        // The parent is a plain file, so the folder img under it cannot be created; the helper
        // must throw IOException and keep no path.
        CameraFileHelper helper = new CameraFileHelper(new File(folder.newFile("not-a-folder"), "img"));
        try {
            helper.getTakePhotoIntent();
            fail("expected IOException");
        } catch (IOException expected) {
            assertNull(helper.getCameraFilePath());
        }
    }

    @Test
    public void compressNamesAreNewJpegNames() {
        CameraFileHelper helper = new CameraFileHelper(folder.getRoot());
        // Two calls in a row must give different names, so one compressed copy never overwrites
        // another.
        String first = helper.getCompressName();
        assertTrue(first.endsWith(".jpg"));
        assertNotEquals(first, helper.getCompressName());
    }

    @Test
    public void big2SmallWritesAFittedJpegCopyAndNeverEnlarges() throws Exception {
        String outDir = new File(folder.getRoot(), "cache").getAbsolutePath();
        File big = writePng("big.png", 2000, 1000);

        // The 2000×1000 picture is fitted into 720 wide by 1280 high while keeping its 2:1 ratio,
        // so the width caps at 720 and the height becomes 360. The cache folder did not exist
        // before this call.
        String path = CameraFileHelper.big2Small(big.getAbsolutePath(), outDir, "small.jpg", 720, 1280);
        assertEquals(new File(outDir, "small.jpg").getAbsolutePath(), path);
        BitmapFactory.Options options = bounds(path);
        assertEquals(720, options.outWidth);
        assertEquals(360, options.outHeight);
        assertEquals("image/jpeg", options.outMimeType);
        // The source picture is left untouched at its full 2000 width.
        assertEquals(2000, bounds(big.getAbsolutePath()).outWidth);

        File tiny = writePng("tiny.png", 100, 50);
        // A 100×50 picture already fits, so it is re-encoded at its own size and not enlarged.
        options = bounds(CameraFileHelper.big2Small(tiny.getAbsolutePath(), outDir, "tiny.jpg", 720, 1280));
        assertEquals(100, options.outWidth);
        assertEquals(50, options.outHeight);

        // A file that is no picture is copied as it is.
        File text = folder.newFile("note.jpg");
        Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        // When the source cannot be decoded as a picture, big2Small writes a byte-for-byte copy
        // instead.
        String copy = CameraFileHelper.big2Small(text.getAbsolutePath(), outDir, "note.jpg", 720, 1280);
        assertArrayEquals(Files.readAllBytes(text.toPath()), Files.readAllBytes(new File(copy).toPath()));
    }

    private File writePng(String name, int width, int height) throws IOException {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour is enough to give a valid PNG of the exact size, since only the
        // dimensions are checked.
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * inJustDecodeBounds reads only the header, so width, height and MIME type fill in options
     * without decoding any pixels.
     */
    private static BitmapFactory.Options bounds(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }
}
