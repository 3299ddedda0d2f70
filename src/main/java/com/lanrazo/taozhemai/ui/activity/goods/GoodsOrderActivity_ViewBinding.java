/*
 * Binds GoodsOrderActivity's title text, tab layout and pager from the source view onto the
 * activity, and routes clicks on the back row to its OnViewClicked through a debouncing listener;
 * unbind reverses this once.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

public class GoodsOrderActivity_ViewBinding implements Unbinder {
  public GoodsOrderActivity target;

  public View llBackView;

  @UiThread
  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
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
    GoodsOrderActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.vpList = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
