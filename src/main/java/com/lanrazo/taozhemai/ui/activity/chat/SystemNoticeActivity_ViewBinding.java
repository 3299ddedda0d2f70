/*
 * Binds SystemNoticeActivity's title, menu button and recycler list. It sends taps on iv_right and
 * ll_back to OnViewClicked through ButterKnife's debouncing listeners, which ignore rapid repeated
 * taps. unbind nulls the three fields and detaches both listeners; it works once, and a second
 * call throws.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
    public SystemNoticeActivity target;

    public View ivRightView;

    public View llBackView;

    @UiThread
    public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
        // Searches the decor view, so it must follow setContentView; a missing required id makes
        // Utils.findRequiredView throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        // Kept for unbind, which removes this view's listener.
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        // ll_back is bound for its click only; no activity field holds it.
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNoticeActivity target = this.target;
        // A repeated unbind stops here rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_right = null;
        target.rvList = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
