/*
 * Binds NewFriendActivity's views and clicks. The constructor fills the activity's title, toolbar,
 * right-container and list fields by id, and attaches listeners to the back and right-icon views
 * that both call OnViewClicked. unbind later clears these fields and listeners.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewFriendActivity_ViewBinding implements Unbinder {
  public NewFriendActivity target;

  public View viewLlBack;

  public View viewIvRight;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the message
    // names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rvNewFriend = Utils.findRequiredViewAsType(source, R.id.rv_newFriend, "field 'rvNewFriend'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewLlBack = view;
    // Both clicks go through DebouncingOnClickListener, so rapid repeated taps are filtered before
    // OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'OnViewClicked'");
    viewIvRight = view;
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
    // unbind works once: the first call nulls target, so a second call throws
    // IllegalStateException.
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.toolbar = null;
    target.llRight = null;
    target.rvNewFriend = null;

    // Removing the listeners and clearing the fields keeps these views from referring to the
    // activity after unbinding.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
