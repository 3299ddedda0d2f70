/*
 * Binds the goods grid of GoodsMenuFragment by id from the inflated layout, and clears it on
 * unbind. Unbinding a second time throws, because the target reference is nulled on the first
 * call.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.Utils;

public class GoodsMenuFragment_ViewBinding implements Unbinder {
  public GoodsMenuFragment target;

  @UiThread
  public GoodsMenuFragment_ViewBinding(GoodsMenuFragment target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", TempRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
  }
}
