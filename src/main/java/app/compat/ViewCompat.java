/*
 * Static helpers that pull the pointer index out of a MotionEvent action and post a Runnable on a
 * View after one frame's delay.
 */
package app.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class ViewCompat {

    /**
     * Picks an implementation by SDK level, but both implementations compute the same masked,
     * shifted value.
     */
    public static int getPointerIndex(int action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return getPointerIndexHoneycomb(action);
        } else {
            return getPointerIndexLegacy(action);
        }
    }

    public static void postOnAnimation(View view, Runnable r) {
        if (Build.VERSION.SDK_INT >= 16) {
            // 1000 / 60 is integer division, so the delay is 16 ms, about one frame at 60 Hz.
            view.postDelayed(r, 1000 / 60);
        } else {
            view.postDelayed(r, 1000 / 60);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static int getPointerIndexLegacy(int action) {
        // Masks bits 8 to 15 and shifts right by 8, so action 0x0105 (ACTION_POINTER_DOWN for the
        // second pointer) yields index 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getPointerIndexHoneycomb(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
