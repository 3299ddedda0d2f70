/*
 * Binds the title text, tab strip and pager of a CollectionActivity layout to its fields, sends
 * back-view clicks to OnViewClicked, and clears all of it on unbind. The one-argument constructor
 * takes the window's decor view as the root and calls the two-argument one, which does the
 * lookups. Every id is looked up as required, so the layout must contain each one. A second unbind
 * throws, because target has already been nulled.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  public CollectionActivity target;

  /**
   * Holds the back view only so that unbind can remove its click listener.
   */
  public View view1;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks are handed to OnViewClicked, which calls finish when it sees the back view's id.
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // Target is cleared before the fields, so any later unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.vpList = null;

    // The listener is removed so the back view no longer keeps the activity reachable through the
    // inner class.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
