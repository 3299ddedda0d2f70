package screenshot;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听
 * Watches the device's pictures (MediaStore, internal and external) while listening. On each
 * change it reads the newest picture and reports its path once when it is a screenshot: the path
 * names a screenshot folder or file, and it was taken after startListen() and at most
 * MAX_AGE_MS before the change was seen. Other pictures are ignored.
 */
public class EmojiHelper {
    /** Words that the paths of screenshots hold, lower case. */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };
    /** A picture older than this when its change comes in is not a new screenshot. */
    private static final long MAX_AGE_MS = 10 * 1000;

    /** 截屏回调: the file of the new screenshot. */
    public interface OnScreenShotListener {
        void onShot(String path);
    }

    private final ContentResolver contentResolver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private MediaObserver internalObserver;
    private MediaObserver externalObserver;
    private long startTime;
    private String lastPath;

    private EmojiHelper(Context context) {
        contentResolver = context.getContentResolver();
    }

    public static EmojiHelper newInstance(Context context) {
        return new EmojiHelper(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /** 开始监听; a second call while listening changes nothing. */
    public void startListen() {
        if (externalObserver != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        lastPath = null;
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    /** 停止监听 */
    public void stopListen() {
        if (internalObserver != null) {
            contentResolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            contentResolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    private void handleMediaChange(Uri contentUri) {
        String path;
        long dateTaken;
        try (Cursor cursor = contentResolver.query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
            if (dateTaken <= 0) {
                // DATE_ADDED is in seconds.
                dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            }
        } catch (RuntimeException e) {
            // Without the right to read the pictures nothing can be reported.
            return;
        }
        if (isNewScreenShot(path, dateTaken)) {
            lastPath = path;
            if (listener != null) {
                listener.onShot(path);
            }
        }
    }

    private boolean isNewScreenShot(String path, long dateTaken) {
        if (path == null || path.equals(lastPath)) {
            return false;
        }
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > MAX_AGE_MS) {
            return false;
        }
        String lowerPath = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lowerPath.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaChange(contentUri);
        }
    }
}
