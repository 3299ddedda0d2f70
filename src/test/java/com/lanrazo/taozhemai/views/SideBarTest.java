package com.lanrazo.taozhemai.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SideBarTest {

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void slidingReportsEachNewLetterOnceAndClampsToTheEnds() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        bar.setPadding(0, 30, 0, 0);
        // 27 slots of 10 px below 30 px of padding: A at 30..39, B at 40..49, # at 290..299
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 300);
        List<String> picked = new ArrayList<>();
        bar.setOnStrSelectCallBack((index, str) -> picked.add(index + str));

        touch(bar, MotionEvent.ACTION_DOWN, 5);    // in the padding above A
        touch(bar, MotionEvent.ACTION_MOVE, 38);   // still A: not told again
        touch(bar, MotionEvent.ACTION_MOVE, 41);   // B
        touch(bar, MotionEvent.ACTION_MOVE, 295);  // #
        touch(bar, MotionEvent.ACTION_MOVE, 900);  // below the bar: still #
        touch(bar, MotionEvent.ACTION_UP, 900);
        touch(bar, MotionEvent.ACTION_DOWN, 295);  // a new touch on the same letter is told again

        assertEquals("[0A, 1B, 26#, 26#]", picked.toString());
    }
}
