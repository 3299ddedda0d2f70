/*
 * Connects the list_record view in the inflated layout to RedPacketSendFragment.listRecord and
 * clears it again on unbind, following the ButterKnife binding pattern.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

public class RedPacketSendFragment_ViewBinding implements Unbinder {
    public RedPacketSendFragment target;

    @UiThread
    public RedPacketSendFragment_ViewBinding(RedPacketSendFragment target, View source) {
        this.target = target;

        // Throws if the layout has no list_record view or if that view is not a
        // TempRefreshRecyclerView.
        target.listRecord = Utils.findRequiredViewAsType(source, R.id.list_record, "field 'listRecord'", TempRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketSendFragment target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRecord = null;
    }
}
