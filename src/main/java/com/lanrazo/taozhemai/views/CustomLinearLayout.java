/*
 * A LinearLayout that, when fitting system windows, discards the left, top and right insets and
 * passes on only the bottom one, through both the older fitSystemWindows path and the newer
 * onApplyWindowInsets path.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Keep only the bottom system window inset
    @Override
    public boolean fitSystemWindows(Rect insets) {
        // Zeroing the fields changes the caller's Rect in place before the base class applies it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            // For example, insets of 0, 60, 0, 120 become 0, 0, 0, 120 before the base class sees
            // them.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        }
        // Below KitKat the insets pass through unchanged without calling the base class.
        return insets;
    }
}
