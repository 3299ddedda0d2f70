/*
 * The common type the factory returns, used to feed in touch events and to register the gesture
 * listener.
 */
package gesture;

import android.view.MotionEvent;

public interface TouchDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    void setOnGestureListener(GestureListener listener);
}
