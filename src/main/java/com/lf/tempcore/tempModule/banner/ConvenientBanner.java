/*
 * Auto-turning banner. setPages installs an adapter over data and rebuilds the dots, and the page
 * listener recolours the dots on each page change. turnTask is posted on this view and reposts
 * itself while turning is set and there are two or more pages. setPages, startTurning, touches and
 * attach all restart that delay, and detach cancels it. data, turning and autoTurningTime are
 * shared among these paths, and setPageIndicator sizes the dots from the current data, so calling
 * it before setPages sizes them from the old list until setPages rebuilds them.
 */
package com.lf.tempcore.tempModule.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import holder.BannerHolder;
import holder.CBViewHolderCreator;

/**
 * 轮播图
 * A pager of pages made by a CBViewHolderCreator, a row of indicator dots at the bottom and
 * auto-turning that wraps from the last page to the first. A touch pauses the turning until the
 * finger is lifted.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private List<T> data = new ArrayList<>();
    private int[] indicatorIds;
    private long autoTurningTime;
    private boolean turning;

    /**
     * Wraps with a modulo: at page 3 of 4, (3 + 1) % 4 = 0 animates back to the first page. It
     * stops reposting when turning is false or there are fewer than two pages.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (turning && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows one page for each item of data, starting at the first; replaces the pages set before.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        // A null list becomes empty, so getCount and the dot loop see 0.
        this.data = data == null ? new ArrayList<T>() : data;
        // A fresh adapter replaces the old pages, and the pager returns to the first page.
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0, false);
        if (indicatorIds != null) {
            // Rebuilds the dots to match the new page count with the stored images.
            setPageIndicator(indicatorIds);
        }
        if (turning) {
            // Restarts the wait so the first turn comes a full interval after the new pages
            // appear.
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
        return this;
    }

    /**
     * 设置指示器图片
     *
     * @param pageIndicatorIds [0] the dot of the other pages, [1] the dot of the current page
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        // Stored so that setPages can rebuild the dots later.
        indicatorIds = pageIndicatorIds;
        indicatorLayout.removeAllViews();
        indicators.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicators.add(dot);
            indicatorLayout.addView(dot);
        }
        // Colours the dot of the page already showing.
        selectIndicator(viewPager.getCurrentItem());
        return this;
    }

    /**
     * 开始自动翻页: moves on one page every autoTurningTime milliseconds.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removing first stops repeated calls from stacking two posts, which would turn twice per
        // interval.
        removeCallbacks(turnTask);
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees the event before the pager does, so the pause works even when
        // the pager consumes the touch.
        int action = ev.getActionMasked();
        if (turning) {
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                // Reposting after the lift gives a full interval before the next turn.
                postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turning stops while the view is off screen. The turning flag stays set, so
        // onAttachedToWindow starts it again.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void selectIndicator(int position) {
        // With fewer than two images, the dots are left without an image.
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 3 dp at density 2.75 is 8.25 + 0.5, which truncates to
        // 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own view and holder from the creator, then the holder fills
            // it with that page's item.
            View itemView = LayoutInflater.from(container.getContext()).inflate(holderCreator.getLayoutId(), container, false);
            BannerHolder<T> holder = holderCreator.createHolder(itemView);
            holder.updateUI(data.get(position));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so on notifyDataSetChanged the pager destroys and
            // recreates all of them.
            return POSITION_NONE;
        }
    }
}
