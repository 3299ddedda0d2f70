/*
 * Connects the vp_record pager and the tab_record tab strip in the inflated layout to
 * TransactionRecordFragment, and clears both again on unbind.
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

public class TransactionRecordFragment_ViewBinding implements Unbinder {
    public TransactionRecordFragment target;

    @UiThread
    public TransactionRecordFragment_ViewBinding(TransactionRecordFragment target, View source) {
        this.target = target;

        // Throws if vp_record is missing or is not a TempSideSlipViewPager; the tab strip lookup
        // on the next line follows the same rule.
        target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", TempSideSlipViewPager.class);
        target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionRecordFragment target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears both view fields so the fragment keeps no references to views that have been
        // unbound.
        target.vpRecord = null;
        target.tabRecord = null;
    }
}
