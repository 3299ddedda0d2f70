/*
 * Connects RecordFragment's four view fields to the views in its inflated layout and clears them
 * again later. The constructor looks up each view by id and type and fails with an exception if
 * any is missing or of another type, so the layout must contain all four. unbind nulls the fields
 * and drops the target.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

public class RecordFragment_ViewBinding implements Unbinder {
    public RecordFragment target;

    @UiThread
    public RecordFragment_ViewBinding(RecordFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tvExpenditure'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", TempRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tvExpenditure = null;
        target.tvIncome = null;
        target.rvRecord = null;
    }
}
