/*
 * Checks the pull-to-refresh gesture on TempRefreshRecyclerView. The pull must pass
 * REFRESH_DISTANCE_DP converted to pixels, a running refresh blocks another, setRefreshing(false)
 * hides the indicator, and after showEmpty the same gesture still works. drag fakes a finger
 * moving straight down from fromY to toY at x 50.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TempRefreshRecyclerViewTest {

    private int refreshes;

    /**
     * Sends a down, ten evenly spaced moves 10 ms apart and an up 200 ms after the down; for fromY
     * 10 and toY 110 the moves go 20, 30, up to 110.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullingDownFarEnoughRefreshesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TempRefreshRecyclerView list = new TempRefreshRecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setRefreshListener(() -> refreshes++);
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh threshold in pixels: the dp value times the screen density.
        float distance = TempRefreshRecyclerView.REFRESH_DISTANCE_DP * activity.getResources().getDisplayMetrics().density;

        // Half the distance: no refresh, and the indicator stays hidden.
        drag(list, 10, 10 + distance / 2);
        assertEquals("a short pull does not refresh", 0, refreshes);
        assertEquals(View.GONE, list.refreshView.getVisibility());

        // Twice the distance: one refresh, and the indicator shows.
        drag(list, 10, 10 + distance * 2);
        assertEquals(1, refreshes);
        assertEquals(View.VISIBLE, list.refreshView.getVisibility());

        drag(list, 10, 10 + distance * 2);
        assertEquals("no new refresh while one runs", 1, refreshes);
        // Ending the refresh hides the indicator and lets the next long pull refresh again.
        list.setRefreshing(false);
        assertEquals(View.GONE, list.refreshView.getVisibility());

        list.showEmpty();
        drag(list, 10, 10 + distance * 2);
        assertEquals("the empty view can be pulled too", 2, refreshes);
    }
}
