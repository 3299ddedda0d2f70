/*
 * Connects GoodsActivity's title view, list view and back control to the inflated layout by
 * looking each up by id under the given root, which defaults to the window's decor view. Back
 * clicks reach OnViewClicked through a debouncing listener. unbind undoes this once: it nulls the
 * target's fields and detaches the click listener, and a second call throws.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GoodsActivity_ViewBinding implements Unbinder {
  public GoodsActivity target;

  public View viewBack;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the quoted
    // field or method in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // Kept so unbind can later detach the click listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target marks the bindings as cleared, so a later unbind call throws instead of
    // touching released views.
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
