package camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lanrazo.taozhemai.application.JuApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 拍照与压缩图片的文件管理
 * The camera writes each photo to a new file in the folder given to the constructor; the path of
 * the last one stays readable through getCameraFilePath() until deleteCameraFile(). big2Small
 * writes a scaled-down JPEG copy under a name from getCompressName(), so callers may delete the
 * copy after uploading it without touching the original.
 */
public class CameraFileHelper {
    /** JPEG quality of the compressed copies. */
    private static final int COMPRESS_QUALITY = 80;
    /** Keeps names unique when several are asked for within one millisecond. */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final File cameraFileDir;
    private String cameraFilePath;
    private String cropFilePath;

    public CameraFileHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
        if (!cameraFileDir.exists()) {
            cameraFileDir.mkdirs();
        }
    }

    /**
     * 拍照的Intent; the photo goes to a new "Capture_<time>.jpg" file in the folder, handed to the
     * camera as a content Uri of the app's FileProvider (a file:// Uri throws on Android 7+).
     *
     * @throws IOException when the folder or the file cannot be created
     */
    public Intent getTakePhotoIntent() throws IOException {
        File captureFile = createFile("Capture_");
        cameraFilePath = captureFile.getAbsolutePath();
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(JuApplication.getInstance(), "com.lanrazo.taozhemai.fileprovider", captureFile));
        return takePhotoIntent;
    }

    /** The file of the last take-photo intent, or null when there is none. */
    public String getCameraFilePath() {
        return cameraFilePath;
    }

    /** The cropped photo's file, or null when nothing was cropped. */
    public String getCropFilePath() {
        return cropFilePath;
    }

    /** 删除拍照的文件 */
    public void deleteCameraFile() {
        deleteFile(cameraFilePath);
        cameraFilePath = null;
    }

    /** 删除裁剪的文件 */
    public void deleteCropFile() {
        deleteFile(cropFilePath);
        cropFilePath = null;
    }

    /**
     * A new name for a compressed copy: "Compress_<time>_<n>.jpg", different on every call.
     */
    public String getCompressName() {
        return "Compress_" + timeStamp() + "_" + SEQUENCE.incrementAndGet() + ".jpg";
    }

    public static Uri createFileUri(File file) {
        return Uri.fromFile(file);
    }

    /**
     * 压缩图片
     * Writes srcPath as a JPEG of at most width x height pixels (the aspect ratio kept, never
     * enlarged) to outDir/name. A file that does not decode as a picture is copied unchanged.
     *
     * @return the path of the copy in outDir
     */
    public static String big2Small(String srcPath, String outDir, String name, int width, int height) {
        File dir = new File(outDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dir, name);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(srcPath, options);
        Bitmap bitmap = null;
        if (options.outWidth > 0 && options.outHeight > 0) {
            // Decode at the largest power-of-two reduction that still covers the final size.
            float fit = Math.min(width / (float) options.outWidth, height / (float) options.outHeight);
            int sampleSize = 1;
            while (sampleSize * 2 * fit <= 1f) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = decode(srcPath, options);
        }
        if (bitmap == null) {
            copyFile(srcPath, outFile);
            return outFile.getAbsolutePath();
        }
        float scale = Math.min(1f, Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try (OutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
        } catch (IOException e) {
            outFile.delete();
        } finally {
            bitmap.recycle();
        }
        return outFile.getAbsolutePath();
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private File createFile(String prefix) throws IOException {
        if (!cameraFileDir.exists() && !cameraFileDir.mkdirs()) {
            throw new IOException("Cannot create folder " + cameraFileDir);
        }
        File file = new File(cameraFileDir, prefix + timeStamp() + "_" + SEQUENCE.incrementAndGet() + ".jpg");
        if (!file.createNewFile()) {
            throw new IOException("Cannot create file " + file);
        }
        return file;
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    private static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    private static void copyFile(String srcPath, File outFile) {
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            outFile.delete();
        }
    }
}
