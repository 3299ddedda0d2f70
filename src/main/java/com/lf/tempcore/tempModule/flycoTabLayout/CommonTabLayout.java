/*
 * Tab bar in which child i of this layout always stands for entity i. setTabData rebuilds the
 * children, and updateTabs swaps each tab's icon and title colour by whether it is currentTab.
 * dispatchDraw then paints a line under the current child on top of the children. A click goes
 * through onTabClick, which moves the selection and tells the listener.
 */
package com.lf.tempcore.tempModule.flycoTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.tempcore.tempModule.flycoTabLayout.listener.CustomTabEntity;
import com.lf.tempcore.tempModule.flycoTabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of equal-width tabs, each an icon over a title, with a line under the current tab. Not tied
 * to a pager: clicks go to the OnTabSelectListener, and setCurrentTab only moves the selection.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * The colour of the selected title and of the indicator line.
     */
    static final int TEXT_SELECT_COLOR = 0xFFE6402E;
    static final int TEXT_UNSELECT_COLOR = 0xFF666666;

    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> entities) {
        tabEntities.clear();
        // The entities are copied into this layout's own list, so child views and entities stay
        // matched by index.
        tabEntities.addAll(entities);
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Width 0 with weight 1 splits the bar evenly, e.g. 4 tabs in 360 px get 90 px each.
            addView(createTab(tabEntities.get(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the selection in range when the list shrinks, e.g. tab 3 with only 2 tabs left
        // resets to 0.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    private View createTab(CustomTabEntity entity, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        // 24 dp for the icon, e.g. 72 px at density 3.
        int size = (int) (24 * density);
        tab.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The position is fixed when the tab is built, and setTabData rebuilds all tabs, so it
        // stays correct.
        tab.setOnClickListener(v -> onTabClick(position));
        return tab;
    }

    private void onTabClick(int position) {
        // A click on the current tab changes nothing and is reported as a reselect.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            // The selection is redrawn before the listener is told.
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    /**
     * The value is not range-checked. An index past the last tab matches no child, so no tab is
     * highlighted and dispatchDraw draws no line.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        // Depends on the order createTab builds: the icon is child 0 and the title is child 1.
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A resource id of 0 hides the icon with GONE, so the title is centred alone.
            icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Guards against a currentTab past the end, which can happen after setCurrentTab.
        if (currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            // The line is 2 dp high, e.g. 4 px at density 2, and spans the tab's left to right
            // edges along the bottom of the bar.
            float height = 2 * density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
