/*
 * Attaches TransferGroupLeaderActivity to its layout by looking up the title, right-hand text,
 * search box, member list and letter side bar into the activity's fields. It also sends
 * back-button clicks to OnViewClicked. unbind clears those fields and the click listener, after
 * which the binding cannot be used again.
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
import com.lanrazo.taozhemai.views.SideBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferGroupLeaderActivity_ViewBinding implements Unbinder {
  public TransferGroupLeaderActivity target;

  public View backView;

  @UiThread
  public TransferGroupLeaderActivity_ViewBinding(TransferGroupLeaderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferGroupLeaderActivity_ViewBinding(final TransferGroupLeaderActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The list field is filled from the rv_bookList id. A layout lacking any of these ids makes
    // the required lookup throw.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_bookList, "field 'rvList'", TempRefreshRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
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
    TransferGroupLeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.etSearch = null;
    target.rvList = null;
    target.sideBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
