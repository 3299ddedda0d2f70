/*
 * Connects ForwardActivity's search field and list view to their layout views and routes clicks on
 * the cancel and "build new chat" views to OnViewClicked through debouncing listeners. unbind
 * reverses this, clearing the activity fields and listeners, and can run only once.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForwardActivity_ViewBinding implements Unbinder {
  public ForwardActivity target;

  public View viewCancel;

  public View viewBuildNewChat;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    // The description string names the bound method and is used in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buildNewChat, "method 'OnViewClicked'");
    viewBuildNewChat = view;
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
    ForwardActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvList = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBuildNewChat.setOnClickListener(null);
    viewBuildNewChat = null;
  }
}
