/*
 * Turns single-pointer touch events into drag and fling callbacks on a GestureListener.
 * onTouchEvent keeps the last reported position in lastX/lastY. A drag starts once movement from
 * the touch-down point reaches the platform touch slop, and each later move is then reported as a
 * delta. On release, a VelocityTracker measures the speed, and a fling is reported if it is fast
 * enough. Coordinates are read only through getEventX/getEventY, so a subclass can override them
 * to follow another pointer. The listener must be set before a drag begins, because it is called
 * without a null check.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements TouchDetector {
    protected float lastX;
    protected float lastY;
    private final float touchSlop;
    private final float minFlingVelocity;
    protected GestureListener listener;
    private boolean isDragging;
    private VelocityTracker velocityTracker;

    public BaseGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come from ViewConfiguration and are already scaled for screen density:
        // the fling velocity in pixels per second and the slop in pixels.
        this.minFlingVelocity = (float)configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float)configuration.getScaledTouchSlop();
    }

    public float getEventX(MotionEvent e) {
        return e.getX();
    }

    public float getEventY(MotionEvent e) {
        return e.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is compared unmasked; per the MotionEvent API, 0 is ACTION_DOWN, 1 is
        // ACTION_UP, 2 is ACTION_MOVE and 3 is ACTION_CANCEL.
        switch(event.getAction()) {
            case 0:
                // Each gesture gets a fresh tracker, which is recycled and cleared on up or
                // cancel.
                this.velocityTracker = VelocityTracker.obtain();
                if(this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }

                this.lastX = this.getEventX(event);
                this.lastY = this.getEventY(event);
                // Resetting here makes every new gesture cross the slop again before it can drag.
                this.isDragging = false;
                break;
            case 1:
                if(this.isDragging && this.velocityTracker != null) {
                    this.lastX = this.getEventX(event);
                    this.lastY = this.getEventY(event);
                    this.velocityTracker.addMovement(event);
                    // An argument of 1000 makes the computed velocities pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();
                    // The faster axis decides. For example, with vX = -300, vY = 1200 and a
                    // minimum of 150, 1200 >= 150, so a fling fires. The velocities are passed
                    // negated, so a rightward swipe arrives with a negative velocityX.
                    if(Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                    }
                }

                if(this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                float x1 = this.getEventX(event);
                float y1 = this.getEventY(event);
                // Until dragging starts, lastX/lastY stay at the down point, so the slop is
                // measured from there rather than from the previous move.
                float dx = x1 - this.lastX;
                float dy = y1 - this.lastY;
                if(!this.isDragging) {
                    // This is the straight-line distance. For example, dx = 3 and dy = 4 give 5;
                    // with a slop of 8, no drag starts yet, and the next move is again measured
                    // from the down point.
                    this.isDragging = Math.sqrt((double)(dx * dx + dy * dy)) >= (double)this.touchSlop;
                }

                if(this.isDragging) {
                    this.listener.onDrag(dx, dy);
                    // The position is updated only after a delta is reported, so the reported
                    // deltas add up to the finger's total travel since the drag began.
                    this.lastX = x1;
                    this.lastY = y1;
                    if(this.velocityTracker != null) {
                        this.velocityTracker.addMovement(event);
                    }
                }
                break;
            case 3:
                if(this.velocityTracker == null) {
                    break;
                }

                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
        }

        // Every event is consumed, whatever its action.
        return true;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
    }
}
