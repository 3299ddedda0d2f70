/*
 * ButterKnife binding for GroupMemberListActivity. The constructor fills the title, search box and
 * list fields from the given root view. It also wires the back button to OnViewClicked through a
 * debouncing listener, and unbind undoes all of this.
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

public class GroupMemberListActivity_ViewBinding implements Unbinder {
  public GroupMemberListActivity target;

  public View backView;

  @UiThread
  public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target) {
    // The window's decor view is the root searched for every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberListActivity_ViewBinding(final GroupMemberListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupMemberListActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etSearch = null;
    target.rvList = null;

    // The click listener is detached so the back view no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
