// Stand-in for com.contrarywind.view.WheelView of Android-PickerView's wheelview (not served by any registry).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of text rows: the current item in the middle between two divider lines, two rows above
 * and below. Dragging turns it by whole rows and a tap on a row turns it there; either way the
 * OnItemSelectedListener is told where it settled. setCurrentItem() does not tell the listener.
 * An item's text is its getPickerViewText() for IPickerViewData, else toString().
 */
public class WheelView extends View {
    private static final int ROWS_AROUND = 2;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean isLoop;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final int touchSlop;
    private float downY;
    private float dragY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextColorOut(0xFFA8A8A8);
        setTextColorCenter(0xFF2A2A2A);
        setDividerColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    /** The chosen index, kept within the items (0 without items). */
    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        return isLoop ? Math.floorMod(currentItem, count) : Math.max(0, Math.min(currentItem, count - 1));
    }

    /** true: the wheel turns round from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    /** In sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px * 0.9f);
        paintCenter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * 2f;
    }

    private String textAt(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0 || (!isLoop && (index < 0 || index >= count))) {
            return "";
        }
        Object item = adapter.getItem(isLoop ? Math.floorMod(index, count) : index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * (ROWS_AROUND * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // a drag of whole rows moves the middle item; the rest shifts the rows on screen
        int shift = Math.round(dragY / rowHeight);
        float offset = dragY - shift * rowHeight;
        int middle = getCurrentItem() + shift;
        for (int i = -ROWS_AROUND - 1; i <= ROWS_AROUND + 1; i++) {
            float rowCenter = centerY + i * rowHeight - offset;
            Paint paint = i == 0 ? paintCenter : paintOuter;
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(textAt(middle + i), x, baseline, paint);
        }
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, paintDivider);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, paintDivider);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragY = 0;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragging up brings the following items into the middle
                dragY = downY - event.getY();
                dragging |= Math.abs(dragY) > touchSlop;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger settles on whole rows at once, with no fling. The library's
                // wheel instead keeps turning at the fling's speed and then snaps to a row.
                int rows = dragging
                        ? Math.round(dragY / itemHeight())
                        : Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                dragY = 0;
                settle(getCurrentItem() + rows);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragY = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(int index) {
        currentItem = index;
        currentItem = getCurrentItem();
        invalidate();
        // The listener is called at once here, while the library posts the call a short delay
        // after the wheel stops.
        if (onItemSelectedListener != null && adapter != null && adapter.getItemsCount() > 0) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }
}
