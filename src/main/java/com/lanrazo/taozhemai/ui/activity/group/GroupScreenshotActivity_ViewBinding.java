/*
 * Wires GroupScreenshotActivity's title and list view fields and its back tap. unbind nulls those
 * fields and removes the listener, and it throws if called twice.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupScreenshotActivity_ViewBinding implements Unbinder {
  public GroupScreenshotActivity target;

  public View backView;

  @UiThread
  public GroupScreenshotActivity_ViewBinding(GroupScreenshotActivity target) {
    // Views are found under the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupScreenshotActivity_ViewBinding(final GroupScreenshotActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rv_list must be a TempRefreshRecyclerView, or the lookup throws with the field name.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    // Taps are forwarded to OnViewClicked through a debouncing listener that ignores quick
    // repeats.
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
    GroupScreenshotActivity target = this.target;
    // target is cleared below, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
