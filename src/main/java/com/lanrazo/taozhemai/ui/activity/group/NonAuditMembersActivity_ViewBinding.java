/*
 * Binds NonAuditMembersActivity's title and refresh list by id using Butter Knife, and sends
 * debounced clicks on the back row to OnViewClicked. unbind sets these back to null and throws if
 * it is called a second time.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NonAuditMembersActivity_ViewBinding implements Unbinder {
    public NonAuditMembersActivity target;

    public View backView;

    @UiThread
    public NonAuditMembersActivity_ViewBinding(NonAuditMembersActivity target) {
        // Looks views up under the decor view, which needs the activity's layout to be inflated
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NonAuditMembersActivity_ViewBinding(final NonAuditMembersActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        // backView keeps this row so the click listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        backView = view;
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
        NonAuditMembersActivity target = this.target;
        // Because the target reference is dropped first, repeating unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rvList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
