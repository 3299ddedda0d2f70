/*
 * Lays out a FlowLayout 200 px wide with three fixed-size words sharing one set of margins and
 * checks where a word wraps to a new line and the height that results.
 */
package com.lanrazo.taozhemai.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlowLayoutTest {

    /**
     * Equal minimum and maximum sizes make the empty TextView measure exactly width × height.
     */
    private static View word(int width, int height) {
        TextView v = new TextView(RuntimeEnvironment.getApplication());
        v.setMinimumWidth(width);
        v.setMinWidth(width);
        v.setMaxWidth(width);
        v.setMinHeight(height);
        v.setMaxHeight(height);
        return v;
    }

    @Test
    public void wordsWrapToANewLineAtTheRightEdge() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        // One params object is shared by all three words: top and bottom margins of 10 px and a
        // right margin of 40 px.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 40, 10);   // as the search history sets them
        flow.addView(word(50, 20), params);
        flow.addView(word(50, 20), params);
        flow.addView(word(30, 20), 0, params); // the newest word goes first

        flow.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 200, flow.getMeasuredHeight());

        // 30+40 and 50+40 fit in 200 px; the third word (90 px more) goes to a second line of 40 px
        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(0).getLeft());
        // Child 1 follows child 0's 30 px and 40 px right margin at left 70; its top is its 10 px
        // top margin.
        assertEquals(70, flow.getChildAt(1).getLeft());
        assertEquals(10, flow.getChildAt(1).getTop());
        // Child 2 starts the second line: 160 px are used and 50 more would pass 200, so it sits
        // at left 0 and top 40 + 10 = 50.
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(50, flow.getChildAt(2).getTop());
    }
}
