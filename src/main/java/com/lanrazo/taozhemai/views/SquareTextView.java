/*
 * Text view kept square: onMeasure takes the width its parent allows and measures the text with
 * that width as both exact dimensions.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

public class SquareTextView extends androidx.appcompat.widget.AppCompatTextView { public SquareTextView(@NonNull Context context) { super(context); } public SquareTextView(Context context, AttributeSet attrs) { super(context, attrs); } public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /* Uses the measured width as the exact size of both sides, so the view stays square. */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // getMeasuredWidth is the width just taken from widthMeasureSpec, and the height is
        // discarded. A 300 px width spec gives 300 by 300, while an unspecified width spec gives 0
        // by 0.
        int sizeSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(sizeSpec, sizeSpec);
    }
}
