/*
 * Connects BannedRedPacketActivity to its layout: it fills tv_title, tv_right, etSearch and rvList
 * from the view hierarchy and routes taps on tv_right, ll_back and btn_chooseMember to the
 * activity's OnViewClicked. Each lookup is required, so a missing view stops binding with an
 * exception. unbind clears the four fields and detaches the three listeners, and it can run only
 * once.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BannedRedPacketActivity_ViewBinding implements Unbinder {
  public BannedRedPacketActivity target;

  public View viewTvRight;

  /**
   * ll_back is bound for its click only; the activity has no field for it, so this reference is
   * what unbind uses to detach the listener.
   */
  public View viewLlBack;

  /**
   * btn_chooseMember is likewise held only to detach its listener, as the activity keeps no field
   * for it.
   */
  public View viewChooseMember;

  @UiThread
  public BannedRedPacketActivity_ViewBinding(BannedRedPacketActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannedRedPacketActivity_ViewBinding(final BannedRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // Debounced, so a quick double tap on tv_right produces one OnViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chooseMember, "method 'OnViewClicked'");
    viewChooseMember = view;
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
    BannedRedPacketActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.etSearch = null;
    target.rvList = null;

    // Detaching the listeners drops their references to the activity held through the views.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewChooseMember.setOnClickListener(null);
    viewChooseMember = null;
  }
}
