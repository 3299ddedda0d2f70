package log;

import android.util.Log;

/** The app's log lines, under one tag unless the caller names its own. */
public class Logger {

    public static final String TAG = "taozhemai";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
