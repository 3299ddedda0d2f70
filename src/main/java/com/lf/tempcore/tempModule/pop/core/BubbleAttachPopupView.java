package com.lf.tempcore.tempModule.pop.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup shown as a rounded bubble next to the view given to the builder's atView(). Subclasses
 * give the layout through getImplLayoutId() and bind it in onCreate().
 */
public class BubbleAttachPopupView extends BasePopupView {

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xFFFFFFFF);
        bubble.setCornerRadius(6 * density);
        setBackground(bubble);
        int pad = (int) (4 * density);
        setPadding(pad, pad, pad, pad);
    }
}
