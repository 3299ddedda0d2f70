/*
 * Binds SupportBankActivity's list and back row in the ButterKnife style. The constructor assigns
 * rvList and routes back clicks to OnViewClicked through a debouncing listener. unbind clears the
 * field and removes the listener, and calling it twice throws.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SupportBankActivity_ViewBinding implements Unbinder {
    public SupportBankActivity target;

    public View viewBack;

    @UiThread
    public SupportBankActivity_ViewBinding(SupportBankActivity target) {
        // Uses the window's decor view, so the content view from initLayout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupportBankActivity_ViewBinding(final SupportBankActivity target, View source) {
        this.target = target;

        View view;
        // Throws if rv_list is missing or is not a TempRefreshRecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        viewBack = view;
        // The back click is routed through DebouncingOnClickListener.doClick to OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportBankActivity target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
