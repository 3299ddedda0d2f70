package com.bigkoo.pickerview.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The address picker (province / city / area) and the grab-time picker hand the chosen indexes to
 * their listener; the city and area wheels follow the province.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OptionsPickerViewTest {

    static class Province implements IPickerViewData {
        final String name;

        Province(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    private static void find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void linkedWheelsReturnChosenIndexes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Province> provinces = Arrays.asList(new Province("Anhui"), new Province("Beijing"));
        List<List<String>> cities = Arrays.asList(Arrays.asList("Hefei", "Wuhu"), Arrays.asList("Chaoyang", "Haidian", "Xicheng"));
        List<List<List<String>>> areas = Arrays.asList(
                Arrays.asList(Arrays.asList("Shushan"), Arrays.asList("Jinghu")),
                Arrays.asList(Arrays.asList(""), Arrays.asList(""), Arrays.asList("")));
        List<int[]> picked = new ArrayList<>();
        boolean[] dismissed = {false};
        OptionsPickerView<Object> picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> picked.add(new int[]{o1, o2, o3}))
                .setTitleText("City")
                .setSelectOptions(1, 2, 0)
                .build()
                .setOnDismissListener(o -> dismissed[0] = true);
        picker.setPicker((List) provinces, (List) cities, (List) areas);
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isShowing());

        picker.returnData();
        assertArrayEquals(new int[]{1, 2, 0}, picked.get(0));

        List<View> wheels = new ArrayList<>();
        find(activity.getWindow().getDecorView(), WheelView.class, wheels);
        WheelView provinceWheel = (WheelView) wheels.get(0);
        WheelView cityWheel = (WheelView) wheels.get(1);
        // a tap on the row above the middle turns the province wheel back to Anhui: two cities
        tap(provinceWheel, provinceWheel.getHeight() / 2f - provinceWheel.getHeight() / 5f);
        assertEquals(0, provinceWheel.getCurrentItem());
        assertEquals(2, cityWheel.getAdapter().getItemsCount());
        assertEquals(1, cityWheel.getCurrentItem());

        List<View> texts = new ArrayList<>();
        find(activity.getWindow().getDecorView(), TextView.class, texts);
        for (View text : texts) {
            if ("确定".contentEquals(((TextView) text).getText())) {
                text.performClick();
            }
        }
        assertArrayEquals(new int[]{0, 1, 0}, picked.get(1));
        assertFalse(picker.isShowing());
        assertTrue(dismissed[0]);
    }

    @Test
    public void separateWheelsAndMissingThird() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[][] picked = new int[1][];
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> picked[0] = new int[]{o1, o2, o3})
                .setSelectOptions(2, 1, 5)
                .build();
        picker.setNPicker(Arrays.asList("1", "5", "10"), Arrays.asList("10", "20"), null);
        picker.returnData();
        assertArrayEquals(new int[]{2, 1, 0}, picked[0]);
    }
}
