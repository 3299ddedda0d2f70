package compat;

import android.view.MotionEvent;

public class PointerCompat {

    /** The pointer index packed into a POINTER_DOWN / POINTER_UP action. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
