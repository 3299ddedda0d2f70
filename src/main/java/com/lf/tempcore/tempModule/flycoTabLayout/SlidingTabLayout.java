/*
 * Builds one TextView tab per title in a horizontal LinearLayout and keeps one index, currentTab,
 * in step with a ViewPager both ways: a tab click goes through setCurrentTab to the pager, and the
 * pager's onPageSelected writes the index back. Every change ends in updateTabs, which recolours
 * the titles, scrolls the chosen tab toward the middle and redraws so onDraw paints the 2dp
 * underline under it. Until setViewPager runs the row is empty and nothing is underlined.
 */
package com.lf.tempcore.tempModule.flycoTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of title tabs tied to a ViewPager: a tab click turns the pager to that page, and the
 * current tab (underlined) follows the pager. Tabs share the width; the row scrolls when they do
 * not fit.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int currentTab;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least this view's width, so the weight-1 tabs have
        // spare width to share when their titles are short.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Lets onDraw run for this view so the underline gets painted.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(CommonTabLayout.TEXT_SELECT_COLOR);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab a title, by page index; the pager must have its adapter already. */
    public void setViewPager(ViewPager vp, List<String> titles) {
        // Detaches from a previous pager so only the newest one moves the current tab.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        int padding = (int) (12 * density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts from the pager's page rather than 0, so a pager that was already turned keeps its
        // own tab underlined.
        currentTab = vp.getCurrentItem();
        updateTabs();
    }

    /** Turns the pager to the page; the tab follows. */
    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            // If this changes the page, the pager's onPageSelected runs updateTabs a second time
            // with the same index.
            viewPager.setCurrentItem(position);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentTab
                    ? CommonTabLayout.TEXT_SELECT_COLOR : CommonTabLayout.TEXT_UNSELECT_COLOR);
        }
        if (currentTab < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentTab);
            // Centres the tab: with the tab at left 400 and 100 wide in a view 300 wide, the
            // scroll goes to 400 - (300 - 100) / 2 = 300, putting the tab at 100 to 200 on screen.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentTab);
            float height = 2 * density;
            // Tab left and right are content coordinates and the canvas is already shifted by the
            // scroll, so the bar moves with the tabs; at density 3 it is 6 px tall.
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
