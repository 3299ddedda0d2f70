/*
 * Binds FriendListActivity's toolbar, title, right-hand container and icon, refreshable list and
 * side bar from a root view. Clicks on the right icon and on ll_back go to the activity's
 * OnViewClicked. Each lookup throws if its id is absent from the layout, so the activity's content
 * must be set before this constructor runs. unbind clears the six fields and both listeners and
 * may run only once.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.SideBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendListActivity_ViewBinding implements Unbinder {
  public FriendListActivity target;

  /**
   * Kept so unbind can detach their listeners; llBackView has no matching field on the activity.
   */
  public View ivRightView;

  public View llBackView;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    // Uses the decor view so an id anywhere in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'OnViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Debouncing drops a click that arrives while a previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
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
    FriendListActivity target = this.target;
    // Fails at once if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.llRight = null;
    target.ivRight = null;
    target.rvList = null;
    target.sideBar = null;

    // Detaching each listener breaks its captured link to the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
