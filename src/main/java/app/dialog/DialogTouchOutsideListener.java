/*
 * Decides whether a touch on the dialog's root view falls outside its content view and, if so,
 * hands the dialog a copied event marked as an outside touch. The constructor reads the padding
 * offsets and the window touch slop once. onTouch rebuilds the content bounds on every event from
 * those offsets and the content view's current layout.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogTouchOutsideListener implements View.OnTouchListener {
    @NonNull
    public final Dialog dialog;

    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchOutsideListener(@NonNull Dialog dialog, @NonNull Rect padding) {
        this.dialog = dialog;
        this.left = padding.left;
        this.top = padding.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
// Outside is defined as touches outside android.R.id.content.
        View content = v.findViewById(android.R.id.content);

// Get hitRect window coordinates of window visible limit
        int contentLeft = left + content.getLeft();
        int contentRight = contentLeft + content.getWidth();
        int contentTop = top + content.getTop();
        int contentBottom = contentTop + content.getHeight();

        // Bounds are in the touched view's coordinates. For example, padding (16, 24) with content
        // at 0,0 sized 300x200 gives (16, 24, 316, 224), so a touch at (10, 50) counts as outside.
        RectF rect = new RectF(contentLeft, contentTop, contentRight, contentBottom);
        if (rect.contains(event.getX(), event.getY())) {
            return false;
        } else {
            MotionEvent outsideEvent = MotionEvent.obtain(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
                }

                if (Build.VERSION.SDK_INT < 28) {
                    outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                    // On API levels below 28 this replaces any ACTION_OUTSIDE set above, and moves
                    // the copy more than touchSlop past the top-left corner.
                    outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
                }

                v.performClick();
                // Forward the retargeted event to the dialog.
                return this.dialog.onTouchEvent(outsideEvent);

        }
    }
}
