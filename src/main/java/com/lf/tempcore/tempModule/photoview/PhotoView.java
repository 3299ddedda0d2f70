/*
 * Draws the picture through two matrices: baseMatrix fits the drawable into the view as
 * FIT_CENTER, and suppMatrix holds the user's zoom and pan on top, its x scale read back as the
 * zoom level. Touches feed a ScaleGestureDetector and a GestureDetector whose callbacks post a
 * scale or translation onto suppMatrix and then call applyMatrix, which pulls the picture back
 * over the view and sets base then supp as the image matrix. A new image or a new view size
 * rebuilds baseMatrix and clears suppMatrix, so any zoom is lost.
 */
package com.lf.tempcore.tempModule.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 可缩放的图片
 * An ImageView that fits its picture to the view and lets the user zoom it (pinch, or a double tap
 * that toggles between fitted and MID_SCALE) and move it while zoomed. A single tap goes to the
 * OnViewTapListener, a long press to the long click listener. While the picture can still move in
 * the direction of a drag, the parent (a pager) is kept from taking the touch.
 */
public class PhotoView extends ImageView {
    /**
     * Zoom limits relative to the fitted picture: pinching stops at 3 times, and onScale never
     * lets it drop below 1, the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    private static final float MID_SCALE = 1.75f;

    /** 单击回调 */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the parent's setter directly; the image matrix set in applyMatrix only takes effect
        // with ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        // The long press reads the shown picture back through getDrawingCache().
        setDrawingCacheEnabled(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the step so the zoom lands exactly on a limit: at zoom 2.5 a factor of
                // 1.5 would give 3.75, so the factor becomes 3 / 2.5 = 1.2; at zoom 1.2 a factor
                // of 0.5 becomes 1 / 1.2, back to 1.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A pinch moves its fingers too; those moves are left to onScale.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                RectF rect = getDisplayRect();
                // distanceX is the previous position minus the current one, so a negative value is
                // a drag to the right; the picture counts as at its edge when that side is already
                // inside the view, or when it has no bounds yet.
                boolean atEdge = rect == null || (distanceX < 0 && rect.left >= 0) || (distanceX > 0 && rect.right <= getWidth());
                // Only a mostly horizontal drag at the edge hands the touch back so the pager can
                // turn the page; a vertical drag stays here.
                if (atEdge && Math.abs(distanceX) > Math.abs(distanceY)) {
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: below MID_SCALE it zooms to 1.75, otherwise back to 1; from zoom 2 the
                // factor is 1 / 2 = 0.5, centred on the tapped point before applyMatrix pulls the
                // picture into place.
                float target = getScale() < MID_SCALE ? MID_SCALE : 1f;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture there is nothing to zoom, so the view acts as a plain ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new touch first keeps the parent from intercepting; onScroll gives it back at
            // an edge.
            disallowParentIntercept(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** The zoom on top of the fitted picture, 1 when not zoomed. */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        if (suppMatrix == null) {
            // Called from the parent constructor before the fields are set; onSizeChanged fits it later.
            return;
        }
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    /** Fits the picture into the view, centred (as FIT_CENTER). */
    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Leaves baseMatrix as identity when there is no picture, the view has no inner size yet,
        // or the drawable reports no intrinsic size.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // For a 1000 by 500 picture in a 500 by 800 area the scale is 0.5, giving 500 by 250,
        // moved down by (800 - 250) / 2 = 275.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    /** Keeps the zoomed picture over the view (centred where it is smaller), then shows it. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            // On each axis a picture no larger than the view is centred, and a larger one showing
            // a gap has that edge moved to the view's edge: width 400 in a 500 view with left at
            // 30 gives dx = (500 - 400) / 2 - 30 = 20; a wider picture with left at 20 gives dx =
            // -20.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        // Base first, then supp, so the user's zoom and pan act in view coordinates on the fitted
        // picture.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shared displayRect holding the picture's bounds in view coordinates; each call
     * overwrites it, so callers read it before calling again. Null until there is a picture and
     * the view has a size.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // The request is passed on up through the parents, so the pager holding this view is
            // reached.
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
