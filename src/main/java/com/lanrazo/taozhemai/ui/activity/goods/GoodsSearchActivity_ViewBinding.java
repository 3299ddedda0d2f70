/*
 * Binds GoodsSearchActivity's goods list and the layout's search field onto the activity, and
 * routes back-icon clicks to OnViewClicked through a debouncing listener; unbind clears them once.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  public GoodsSearchActivity target;

  public View ivBackView;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // With no source given, the decor view is searched for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", TempRefreshRecyclerView.class);
    // Only this first et_search is bound here; the activity later points etSearch at the header's
    // own field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    ivBackView = view;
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
    GoodsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.etSearch = null;

    // Detaching the listener drops the view's hold on the activity; a second unbind throws before
    // reaching here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
