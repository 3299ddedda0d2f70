/*
 * Binds UnfinishedRedPickerActivity to its layout: the title, tab strip and pager are looked up
 * into the activity's fields, and the back button's clicks go to OnViewClicked. unbind undoes both
 * and may be called only once.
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

public class UnfinishedRedPickerActivity_ViewBinding implements Unbinder {
  public UnfinishedRedPickerActivity target;

  public View backView;

  @UiThread
  public UnfinishedRedPickerActivity_ViewBinding(UnfinishedRedPickerActivity target) {
    // The decor view is the default root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnfinishedRedPickerActivity_ViewBinding(final UnfinishedRedPickerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
    // The back view gets no activity field. It is held here only so unbind can detach its
    // listener.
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
    UnfinishedRedPickerActivity target = this.target;
    // Repeat unbind calls throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.vpList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
