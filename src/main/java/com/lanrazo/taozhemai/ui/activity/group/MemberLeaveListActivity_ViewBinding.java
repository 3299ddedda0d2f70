/*
 * Binds MemberLeaveListActivity's title text, sliding tab bar and side-slip view pager by id with
 * Butter Knife. It also routes debounced clicks on the back row to OnViewClicked. unbind nulls
 * those fields and the back row's listener, and a second call throws.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MemberLeaveListActivity_ViewBinding implements Unbinder {
    public MemberLeaveListActivity target;

    public View backView;

    @UiThread
    public MemberLeaveListActivity_ViewBinding(MemberLeaveListActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberLeaveListActivity_ViewBinding(final MemberLeaveListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TempSideSlipViewPager.class);
        // Any missing id makes findRequiredView fail here, while the binding is being built,
        // rather than later.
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
        MemberLeaveListActivity target = this.target;
        // target is cleared before the fields, which is why a repeated unbind is rejected by this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener drops the anonymous class's reference to the activity held by the
        // back view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
