/*
 * Binds BlacklistActivity's title text, refreshable list and back button. The constructor looks
 * each up by id in the source view, which is the window's decor view by default, and routes
 * back-button clicks to OnViewClicked. unbind clears the activity's fields and the listener, and
 * throws if it is called a second time.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
  public BlacklistActivity target;

  public View viewLlBack;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvBlacklist = Utils.findRequiredViewAsType(source, R.id.rv_blacklist, "field 'rvBlacklist'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // ll_back has no field in the activity, so this reference is the only way unbind can reach it
    // to remove its listener.
    viewLlBack = view;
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
    BlacklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvBlacklist = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
