/*
 * A FrameLayout that stacks three children in add order, so each later one draws on top: the list,
 * the empty view and the spinner pinned at the top centre. onInterceptTouchEvent watches each
 * gesture and takes it from the list once a downward pull may start. onTouchEvent then moves the
 * spinner and decides on release whether to refresh. Both methods share downY and pulling, which
 * each ACTION_DOWN resets.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.R;

/**
 * A RecyclerView with pull-to-refresh and an empty view. Pulling the list down from its top by
 * more than REFRESH_DISTANCE_DP shows the refresh spinner and calls the refresh listener; the
 * caller ends the refresh with setRefreshing(false). Paging (load more) is done by the
 * BaseRecyclerAdapter set on it.
 */
public class TempRefreshRecyclerView extends FrameLayout {

    /** Called when the user has pulled the list down far enough to refresh it. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * In dp; the constructor turns it into pixels with the screen density, e.g. 64 × 2.0 = 128 px.
     */
    static final int REFRESH_DISTANCE_DP = 64;

    final RecyclerView recyclerView;
    final View emptyView;
    final ProgressBar refreshView;
    private OnRefreshListener refreshListener;
    private RecyclerView.OnScrollListener scrollListener;
    private boolean refreshing;
    private final int touchSlop;
    private final float refreshDistance;
    private float downY;
    private boolean pulling;

    public TempRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public TempRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TempRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The smallest move, in pixels, that counts as a drag; shorter moves stay taps or clicks
        // for the list.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = LayoutInflater.from(context).inflate(R.layout.temp_rv_empty, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        // Added last, so it draws above both the list and the empty view.
        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        addView(refreshView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public int getScrollState() {
        return recyclerView.getScrollState();
    }

    /** Replaces the scroll listener set before. */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Only the listener given here is swapped; listeners added to the inner list in other ways
        // stay.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        if (listener != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Shows or hides the refresh spinner; it does not call the refresh listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // A pull may have left the spinner moved down; resetting it shows a running refresh at the
        // top.
        refreshView.setTranslationY(0);
        refreshView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void showRecycler() {
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    private boolean canPull() {
        // A pull may start only while a listener is set and no refresh is running. The list must
        // also be at its top, or hidden behind the empty view.
        return refreshListener != null && !refreshing
                && (recyclerView.getVisibility() != VISIBLE || !recyclerView.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop starts a pull, so upward drags and
                // small jitters stay with the list. Once pulling is true, returning true takes the
                // rest of the gesture away from the list.
                if (!pulling && ev.getY() - downY > touchSlop && canPull()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // ACTION_DOWN arrives here when no child took it, e.g. over the empty view.
                // Returning true keeps the gesture only when a pull may start.
                pulling = canPull();
                return pulling;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    // An upward drag clamps to 0. The spinner follows at half the distance, capped
                    // at refreshDistance: with 128 px and a 200 px drag it moves 64 px.
                    float distance = Math.max(0, ev.getY() - downY);
                    refreshView.setVisibility(VISIBLE);
                    refreshView.setTranslationY(Math.min(distance, refreshDistance) / 2);
                }
                return pulling;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    // The raw distance decides: at density 2, a 100 px drag is under 128 px and
                    // only hides the spinner.
                    if (ev.getY() - downY >= refreshDistance) {
                        // Set before the callback, so refreshing is already true and blocks a new
                        // pull while the refresh runs.
                        setRefreshing(true);
                        refreshListener.onRefresh();
                    } else {
                        setRefreshing(false);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A cancelled pull hides the spinner and never calls the listener.
                    setRefreshing(false);
                }
                return false;
            default:
                return pulling;
        }
    }
}
