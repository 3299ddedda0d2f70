/*
 * Image view whose getBitmap supplies a filled rounded-rectangle shape in black, sized either to
 * the view or to given dimensions. The corner radius is read from a styled attribute with a
 * dimension default and can be changed later through setBorderRadius, which redraws the view.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lanrazo.taozhemai.R;

public class RoundImageView extends BaseImageView {
    private int mRadius;
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The radius comes from index 1 of the MessageList styleable; when absent, the
        // aurora_radius_avatar_default dimension is used, and the TypedArray is recycled right
        // after reading.
        TypedArray array = context.obtainStyledAttributes(attrs, com.lf.tempcore.R.styleable.MessageList);
        mRadius = array.getDimensionPixelSize(1,
                context.getResources().getDimensionPixelSize(R.dimen.aurora_radius_avatar_default));
        array.recycle();
    }


    @Override
    public Bitmap getBitmap() {
        // Uses the current laid-out size; Bitmap.createBitmap rejects a zero width or height, so
        // this needs the view to have been measured.
        return getBitmap(getWidth(), getHeight());
    }

    public Bitmap getBitmap(int width, int height) {

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        RectF rect = new RectF(0, 0, width, height);
        // Example: width 200, height 100 and mRadius 16 fill the whole bitmap black with 16px
        // corner arcs, leaving the corners transparent in the ARGB_8888 output.
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        return output;
    }

    public void setBorderRadius(int radius) {
        mRadius = radius;
        invalidate();
    }
}
