/*
 * Connects RedPacketGetFragment's list field to the list_record view and clears it again later.
 * The constructor fails with an exception if that view is missing or has another type. unbind
 * nulls the field and drops the target, and a second unbind throws IllegalStateException.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

public class RedPacketGetFragment_ViewBinding implements Unbinder {
    public RedPacketGetFragment target;

    @UiThread
    public RedPacketGetFragment_ViewBinding(RedPacketGetFragment target, View source) {
        this.target = target;

        target.listRecord = Utils.findRequiredViewAsType(source, R.id.list_record, "field 'listRecord'", TempRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketGetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRecord = null;
    }
}
