/*
 * Connects RedPacketRecordFragment's tab strip and pager fields to their views and clears them
 * again later. The constructor looks up each view by id and type and fails with an exception if
 * either is missing or has another type. unbind nulls both fields and drops the target, and
 * calling unbind again throws IllegalStateException.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

public class RedPacketRecordFragment_ViewBinding implements Unbinder {
    public RedPacketRecordFragment target;

    @UiThread
    public RedPacketRecordFragment_ViewBinding(RedPacketRecordFragment target, View source) {
        this.target = target;

        target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", SlidingTabLayout.class);
        target.vpRecord = Utils.findRequiredViewAsType(source, R.id.viewPager_record, "field 'vpRecord'", TempSideSlipViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabRecord = null;
        target.vpRecord = null;
    }
}
