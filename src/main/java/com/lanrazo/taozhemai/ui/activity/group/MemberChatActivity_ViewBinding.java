/*
 * Binds MemberChatActivity's views with Butter Knife. The constructor finds the title text view
 * and the refresh list by id and stores them in the activity's fields. It then attaches a
 * debounced click listener to the back row, and that listener forwards to OnViewClicked. unbind
 * clears the fields and the listener, and it may run only once.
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

public class MemberChatActivity_ViewBinding implements Unbinder {
    public MemberChatActivity target;

    public View backView;

    @UiThread
    public MemberChatActivity_ViewBinding(MemberChatActivity target) {
        // Searches the window's decor view, so setContentView must already have been called before
        // this binding is made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberChatActivity_ViewBinding(final MemberChatActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        // The view is kept in backView so that unbind can detach the listener later.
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
        MemberChatActivity target = this.target;
        // Because target is nulled right after this check, a second unbind call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rvList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
