package com.lxj.xpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The message / collection menus call back the chosen entry; the bottom sheets (pay type, bank
 * card, photo choice) run their dismiss() however they are closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XPopupTest {

    private static TextView row(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = row((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void attachListCallsBackChosenItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView bubble = new TextView(activity);
        activity.setContentView(bubble);
        List<String> chosen = new ArrayList<>();
        AttachListPopupView menu = new XPopup.Builder(activity)
                .hasShadowBg(false)
                .watchView(bubble)
                .isDarkTheme(true)
                .asAttachList(new String[]{"copy", "delete", "forward"}, null, (index, text) -> chosen.add(index + ":" + text));
        menu.show();
        assertNotNull(menu.getParent());

        row(menu, "delete").performClick();
        assertEquals("[1:delete]", chosen.toString());
        assertNull(menu.getParent());
    }

    @Test
    public void bottomSheetClosedOutsideRunsDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] dismissed = {0};
        BottomPopupView sheet = new BottomPopupView(activity) {
            @Override
            public void onCreate() {
                addView(new TextView(getContext()));
            }

            @Override
            public void dismiss() {
                super.dismiss();
                dismissed[0]++;
            }
        };
        BasePopupView shown = new XPopup.Builder(activity).autoOpenSoftInput(false).isViewMode(true).isDestroyOnDismiss(true).asCustom(sheet).show();
        assertSame(sheet, shown);
        FrameLayout shadow = (FrameLayout) sheet.getParent();
        assertSame(activity.getWindow().getDecorView(), shadow.getParent());

        shadow.performClick();
        assertEquals(1, dismissed[0]);
        assertNull(shadow.getParent());
        assertEquals(0, sheet.getChildCount());
    }
}
