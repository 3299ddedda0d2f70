/*
 * Chooses a TouchDetector by platform API level: the single-pointer base detector below 5, the
 * multi-pointer detector for 5 to 7, and ScaleDragDetector from 8 on. The listener is attached
 * before the detector is returned.
 */
package gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    public static TouchDetector newInstance(Context context, GestureListener listener) {
        Object mScaleDragDetector;
        if(Build.VERSION.SDK_INT < 5) {
            mScaleDragDetector = new BaseGestureDetector(context);
        } else if(Build.VERSION.SDK_INT < 8) {
            mScaleDragDetector = new MultiPointerGestureDetector(context);
        } else {
            mScaleDragDetector = new ScaleDragDetector(context);
        }

        ((TouchDetector)mScaleDragDetector).setOnGestureListener(listener);
        return (TouchDetector) mScaleDragDetector;
    }
}
