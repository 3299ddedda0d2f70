/*
 * Extends the base detector to follow one active pointer during multi-touch. Before delegating
 * each event, onTouchEvent updates the active pointer id and stores its index, so the overridden
 * getEventX/getEventY read that pointer. When the active pointer lifts, tracking moves to another
 * pointer, and lastX/lastY jump to its position so its first move yields no jump in the drag
 * delta.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import compat.PointerCompat;

@TargetApi(5)
public class MultiPointerGestureDetector extends BaseGestureDetector {
    /**
     * A value of -1 means no pointer is active.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    public float getEventX(MotionEvent e) {
        try {
            // If the stored index is not valid for this event, the primary pointer's coordinate is
            // used instead.
            return e.getX(this.activePointerIndex);
        } catch (Exception ex) {
            return e.getX();
        }
    }

    @Override
    public float getEventY(MotionEvent e) {
        try {
            return e.getY(this.activePointerIndex);
        } catch (Exception ex) {
            return e.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Masking with 255 drops the pointer-index bits; 6 is ACTION_POINTER_UP.
        switch(e.getAction() & 255) {
            case 0:
                this.activePointerId = e.getPointerId(0);
                break;
            case 1:
            case 3:
                this.activePointerId = -1;
                break;
            case 6:
                int pointerIndex = PointerCompat.getPointerIndex(e.getAction());
                int pointerId = e.getPointerId(pointerIndex);
                if(pointerId == this.activePointerId) {
                    // the active pointer went up, continue with the other one
                    int newPointerIndex = pointerIndex == 0?1:0;
                    this.activePointerId = e.getPointerId(newPointerIndex);
                    this.lastX = e.getX(newPointerIndex);
                    this.lastY = e.getY(newPointerIndex);
                }
        }

        // The id is resolved to its index within this event. With no active pointer, id 0 is
        // looked up instead.
        this.activePointerIndex = e.findPointerIndex(this.activePointerId != -1?this.activePointerId:0);
        return super.onTouchEvent(e);
    }
}
