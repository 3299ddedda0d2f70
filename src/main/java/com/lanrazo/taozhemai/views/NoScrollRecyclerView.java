/*
 * A RecyclerView that ignores the height limit its parent passes in and measures itself against a
 * very large AT_MOST bound, so it takes the full height of its items instead of scrolling within a
 * smaller box; the constructors only pass through to the superclass.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecyclerView extends RecyclerView {
    public NoScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // HEIGHT_MEASURE_SPEC记录的是RecyclerView的所有内容的高度
        final int HEIGHT_MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec
                (Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The incoming heightSpec is dropped; shifting MAX_VALUE right by two keeps the size
        // inside the bits MeasureSpec leaves for size, since the top two bits hold the mode.
        super.onMeasure(widthSpec, HEIGHT_MEASURE_SPEC);
    }

    public NoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
