/*
 * Connects ChooseMemberActivity's annotated fields and back-button handler to views in its layout,
 * and undoes that link on unbind. The constructor looks up each id in the source view and stores
 * the result on the activity, then routes ll_back clicks to OnViewClicked. unbind clears the same
 * fields and the click listener, and it may be called only once.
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

public class ChooseMemberActivity_ViewBinding implements Unbinder {
  public ChooseMemberActivity target;

  public View backView;

  @UiThread
  public ChooseMemberActivity_ViewBinding(ChooseMemberActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMemberActivity_ViewBinding(final ChooseMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_bookList, "field 'rvList'", TempRefreshRecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // Kept so that unbind can remove the listener set below.
    backView = view;
    // Back clicks pass through DebouncingOnClickListener before reaching OnViewClicked.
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
    ChooseMemberActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
