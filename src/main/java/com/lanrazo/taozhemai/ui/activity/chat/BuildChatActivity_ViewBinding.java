/*
 * Butter Knife binding for BuildChatActivity. The constructor fills the activity's three view
 * fields from the source view and connects the back button to OnViewClicked. unbind clears those
 * fields and removes the listener. Lookups use required finds, so the activity's layout must
 * already be set when binding runs.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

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

public class BuildChatActivity_ViewBinding implements Unbinder {
  public BuildChatActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the activity has no field for that
   * view.
   */
  public View backView;

  @UiThread
  public BuildChatActivity_ViewBinding(BuildChatActivity target) {
    // The whole window's decor view is searched, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildChatActivity_ViewBinding(final BuildChatActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", TempSideSlipViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.vpList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
