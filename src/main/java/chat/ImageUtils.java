/*
 * Static image helpers: raw pixel export, decode sizing, loading bitmaps from an HTTP URL or a
 * content Uri, MediaStore lookup, saving to JPEG, registering files with the gallery, and scaling.
 * The helpers keep no state. The one internal chain is saveBitmapToFile2, which writes the JPEG
 * and then calls updatePhotoAlbum. On Android Q and later, updatePhotoAlbum uses getMimeType for
 * the MediaStore entry.
 */
package chat;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {

    /**
     * Writes 4 bytes per pixel: R, G and B, then a constant 0xFF in place of the source alpha.
     * Rows are packed at the cropped width. A 100x50 bitmap gives outW 96 and outH 48, so 96*48*4
     * = 18432 bytes, and the last 4 columns and 2 rows are dropped.
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        int[] pixels = new int[w * h];
        bm.getPixels(pixels, 0, w, 0, 0, w, h);
        // 宽高裁剪为 6 的倍数
        int outH = h - h % 6;
        int outW = w - w % 6;
        byte[] result = new byte[outW * outH * 4];
        for (int i = 0; i < outH; i++) {
            for (int j = 0; j < outW; j++) {
                // The source index uses the full width w while k uses outW, so each output row
                // skips the cropped-off columns.
                int k = (i * outW + j) * 4;
                result[k] = (byte) (pixels[i * w + j] >> 16 & 0xFF);
                result[k + 1] = (byte) (pixels[i * w + j] >> 8 & 0xFF);
                result[k + 2] = (byte) (pixels[i * w + j] & 0xFF);
                result[k + 3] = (byte) 0xFF;
            }
        }
        return result;
    }

    /**
     * Does nothing when the context or view is null. A null or empty openImg shows the defaultId
     * drawable.
     */
    public static void blurBgPic(@Nullable Context mContext, @Nullable ImageView vIView, String openImg, int defaultId) {
        if (mContext == null || vIView == null) {
            return;
        }
        if (TextUtils.isEmpty(openImg)) {
            vIView.setImageResource(defaultId);
        }
    }

    /**
     * 计算缩放因子
     *
     * @param options   解析图片的配置信息
     * @param reqWidth  所需图片压缩尺寸的最小宽度
     * @param reqHeight 所需图片压缩尺寸的最小高度
     * @return 最终压缩的尺寸
     */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Example: a 4000x3000 image with 1000x1000 requested gives rounded ratios 3 and 4, and
        // the smaller, 3, is returned. An image within the requested size keeps 1, and because of
        // rounding, 1400 against 1000 also yields 1.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Returns null on a non-200 response or on any exception, including a URL that does not open
     * an HTTP connection. Android throws on network access from the main thread, which also ends
     * here as null, so call this from a background thread.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            final HttpURLConnection http = (HttpURLConnection) conn;
            http.setConnectTimeout(5000);
            http.setRequestMethod("GET");
            if (http.getResponseCode() == 200) {
                InputStream is = http.getInputStream();
                try {
                    bm = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                    http.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bm = null;
        }
        return bm;
    }

    /**
     * Opens the Uri read-only through the content resolver. Any failure, such as a Uri that cannot
     * be opened, is caught and gives null.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        Bitmap image = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    public static Uri getImageContentUri(Context context, String absPath) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absPath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (new File(absPath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absPath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Guesses the type from the file name's extension through the JDK file name map, and can
     * return null for an unknown extension.
     */
    public static String getMimeType(File f) {
        return URLConnection.getFileNameMap().getContentTypeFor(f.getName());
    }

    /**
     * Decodes only the bounds, so no pixels are allocated. Returns {width, height}, {0, 0} for an
     * empty path, and -1 values when the file cannot be decoded.
     */
    @NonNull
    public static int[] getSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return new int[2];
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Returns null only for a null path. Otherwise it writes a quality-100 JPEG, registers the
     * file with the gallery and returns the file's absolute path. The bitmap is recycled here, so
     * the caller must not use it afterwards.
     */
    public static String saveBitmapToFile2(Context mContext, Bitmap bitmap, String path, String photoName) {
        if (path == null)
            return null;
        File photoFile = null;
        File path2 = new File(path);
        if (!path2.exists()) {
            path2.mkdirs();
        }
        photoFile = new File(path, photoName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                updatePhotoAlbum(mContext, photoFile);
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
                bitmap.recycle();
                System.gc();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photoFile.getAbsolutePath();
    }

    public static void showPicWithUrl(@Nullable Context mContext, @Nullable ImageView vIView, String openImg, int defaultId) {
        try {
            if (mContext == null || vIView == null) {
                return;
            }
            if (TextUtils.isEmpty(openImg)) {
                vIView.setImageResource(defaultId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On Android Q and later, the file's bytes are copied into a new MediaStore entry under DCIM,
     * and a failed insert returns before the broadcast. Earlier versions ask the media scanner to
     * index the file path as image/jpeg.
     */
    public static void updatePhotoAlbum(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file));
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null)
                return;

            try {
                OutputStream outputStream = resolver.openOutputStream(uri);
                FileInputStream fileInputStream = new FileInputStream(file);
                // android.os.FileUtils.copy exists only from API 29, which the version check above
                // ensures.
                FileUtils.copy(fileInputStream, outputStream);
                fileInputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri u) {
                        }
                    });

        }
        //发送媒体扫描广播
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: 200x100 to 100x100 gives
     * factors 0.5 and 1.0. Filtering is on for smoother results.
     */
    public static Bitmap zoomImg(@NonNull Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

}
