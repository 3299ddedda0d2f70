/*
 * Binds FriendInfoSettingActivity's title, blacklist switch and delete button from a root view,
 * and sends clicks on the delete button and on ll_back to the activity's OnViewClicked. The switch
 * gets no listener here. unbind clears the three fields, detaches both listeners and throws if it
 * is called a second time.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendInfoSettingActivity_ViewBinding implements Unbinder {
  public FriendInfoSettingActivity target;

  public View btnDeleteView;

  public View llBackView;

  @UiThread
  public FriendInfoSettingActivity_ViewBinding(FriendInfoSettingActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoSettingActivity_ViewBinding(final FriendInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sbBlacklist = Utils.findRequiredViewAsType(source, R.id.sb_blacklist, "field 'sbBlacklist'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'OnViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    // Debounced, so a fast double tap on delete sends only one click to OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // ll_back gets a listener only and no activity field.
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
    FriendInfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.sbBlacklist = null;
    target.btnDelete = null;

    // Removing each listener drops its captured reference to the activity.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
