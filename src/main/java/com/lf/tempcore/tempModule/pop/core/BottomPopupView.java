package com.lf.tempcore.tempModule.pop.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup that sits at the bottom of the screen across its full width (a bottom sheet). Subclasses
 * give the layout through getImplLayoutId() and bind it in onCreate().
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
        popupGravity = Gravity.BOTTOM;
    }
}
