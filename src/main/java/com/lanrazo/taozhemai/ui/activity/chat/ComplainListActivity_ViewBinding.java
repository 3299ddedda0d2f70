/*
 * Binds the cause-list screen's title and recycler view into a ComplainListActivity and routes
 * debounced clicks on the back view to its OnViewClicked. The constructor taking only the activity
 * searches its decor view, so the layout must be set first. unbind clears the target before
 * resetting the fields, so a second call throws, then detaches the back listener.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class ComplainListActivity_ViewBinding implements Unbinder {
  public ComplainListActivity target;

  public View backView;

  @UiThread
  public ComplainListActivity_ViewBinding(ComplainListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainListActivity_ViewBinding(final ComplainListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rvComplain = Utils.findRequiredViewAsType(source, R.id.rv_complain, "field 'rvComplain'", TempRefreshRecyclerView.class);
    // The back view is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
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
    ComplainListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvComplain = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
