/*
 * Binds GroupListActivity's views and click handlers from a root view, and later clears them. The
 * right title button is both assigned to a field and given a listener. The back area only gets a
 * listener. Both forward their debounced clicks to OnViewClicked. unbind undoes each binding and
 * may run only once.
 */
package com.lanrazo.taozhemai.ui.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  public GroupListActivity target;

  /**
   * Kept only so unbind can detach the listener from the right title button.
   */
  public View rightView;

  public View backView;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // With no root view given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names both the field and the method, which is used in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // Debouncing drops a click that comes too soon after the last one, so a double tap does not
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_groupList, "field 'rvGroupList'", TempRefreshRecyclerView.class);
    // The back area is found only to attach a click handler, so no field of the activity is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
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
    GroupListActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvRight = null;
    target.etSearch = null;
    target.rvGroupList = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
