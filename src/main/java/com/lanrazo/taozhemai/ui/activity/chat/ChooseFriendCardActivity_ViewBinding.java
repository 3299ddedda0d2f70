/*
 * Binds the views of a ChooseFriendCardActivity layout to that activity's fields, wires the back
 * view's clicks to its OnViewClicked method, and clears all of it again on unbind. The
 * one-argument constructor uses the window's decor view as the root and passes it to the
 * two-argument constructor, which does every lookup. Each lookup is required, so the layout must
 * contain every id used here. unbind may run only once per binding, because a second call finds
 * target already null and throws.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.SideBar;

public class ChooseFriendCardActivity_ViewBinding implements Unbinder {
  public ChooseFriendCardActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  public View view1;

  @UiThread
  public ChooseFriendCardActivity_ViewBinding(ChooseFriendCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFriendCardActivity_ViewBinding(final ChooseFriendCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rv_bookList, "field 'rvBookList'", TempRefreshRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    // Only the back view is looked up untyped, because it is used just for its click listener and
    // is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click on the back view is routed to OnViewClicked, which tells buttons apart by
        // their view id.
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFriendCardActivity target = this.target;
    // Nulling target first makes any later unbind call fail at this check rather than clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etSearch = null;
    target.rvBookList = null;
    target.sideBar = null;

    // The listener is removed so the inner class, which holds the activity, no longer stays
    // reachable from the view.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
