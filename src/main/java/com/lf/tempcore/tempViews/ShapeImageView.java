/*
 * Clips the image that AppCompatImageView draws to a rounded rectangle with one radius on every
 * corner. The radius comes from the MessageList styleable attribute, from a dimension resource as
 * fallback, or from setBorderRadius. onLayout builds the RoundRectShape and sizes it to the view.
 * onDraw draws the image, then paints that shape with a DST_IN paint, so only the pixels under the
 * shape survive. Before the first layout there is no shape, and the image draws unclipped.
 */
package com.lf.tempcore.tempViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lf.tempcore.R;

import java.util.Arrays;

public class ShapeImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels; it stays 0 when the view is created without attributes.
     */
    private float mRadius;
    private Shape mShape;
    private Paint mPaint;

    public ShapeImageView(Context context) {
        super(context);
        init(context, null);
    }

    public ShapeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShapeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A hardware layer gives the view its own offscreen buffer, so the DST_IN pass masks only
        // this view's pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray ty = getContext().obtainStyledAttributes(attrs, R.styleable.MessageList);
            mRadius = ty.getDimensionPixelSize(R.styleable.MessageList_photoMessageRadius,
                    context.getResources()
                            .getDimensionPixelSize(R.dimen.aurora_radius_photo_message));
            ty.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(Color.BLACK);

        // 圆角形状作为遮罩，只保留形状内的图片内容
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Restoring to the count taken before the save pops this save and any extra saves left by
        // the drawing steps.
        int cc = canvas.getSaveCount();
        canvas.save();

        super.onDraw(canvas);
        if (mShape != null) mShape.draw(canvas, mPaint);

        canvas.restoreToCount(cc);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Built on the first layout and rebuilt by setBorderRadius. Eight equal values give the same
        // x and y radius to all four corners.
        if (mShape == null) {
            buildShape();
        }
        // Resized on every layout so the mask follows size changes; a 200×100 view with radius 12
        // gets a 200×100 mask with 12 px corners.
        mShape.resize(getWidth(), getHeight());
    }

    private void buildShape() {
        // RoundRectShape takes an x and a y radius for each of the four corners.
        float[] radiusArray = new float[8];
        Arrays.fill(radiusArray, mRadius);
        mShape = new RoundRectShape(radiusArray, null, null);
    }

    public void setBorderRadius(int radius) {
        this.mRadius = radius;
        // Before the first layout only the radius is stored; onLayout then builds the shape from
        // it.
        if (mShape != null) {
            buildShape();
            mShape.resize(getWidth(), getHeight());
        }
        invalidate();
    }
}
