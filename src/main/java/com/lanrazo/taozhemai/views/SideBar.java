package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside a contact list. Letters are stacked top to bottom in equal slots, "#"
 * (names that start with no letter) last, as the lists sort them. Touching or sliding over a letter
 * reports its index and text once each time the touched letter changes; the list then scrolls to
 * the first entry with that first letter.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Told the index and text of the touched letter. */
    public interface OnStrSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private OnStrSelectCallBack callBack;
    /** How many letters on each side of the touched one are drawn larger; 0 draws none larger. */
    private int scaleItemCount;
    /** The touched letter, -1 while the bar is not touched. */
    private int selected = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStrSelectCallBack(OnStrSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setScaleItemCount(int scaleItemCount) {
        this.scaleItemCount = Math.max(0, scaleItemCount);
        invalidate();
    }

    /** The letter slot under a y position in this view; above the first is 0, below the last is "#". */
    public int letterIndexAt(float y) {
        float itemHeight = itemHeight();
        if (itemHeight <= 0) return 0;
        int index = (int) ((y - getPaddingTop()) / itemHeight);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = letterIndexAt(event.getY());
                if (index != selected) {
                    selected = index;
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            int distance = selected < 0 ? Integer.MAX_VALUE : Math.abs(i - selected);
            // The touched letter grows most, its neighbours less the farther they are.
            float scale = distance <= scaleItemCount && scaleItemCount > 0
                    ? 1f + (scaleItemCount + 1 - distance) / (float) (scaleItemCount + 1) : 1f;
            paint.setTextSize(textSize * scale);
            paint.setColor(i == selected ? Color.parseColor("#FFE6402E") : Color.DKGRAY);
            float baseline = getPaddingTop() + itemHeight * i + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, baseline, paint);
        }
    }
}
