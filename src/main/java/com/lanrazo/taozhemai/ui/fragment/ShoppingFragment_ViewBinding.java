/*
 * Assigns ShoppingFragment's four view fields from the views found under source and sends taps on
 * tv_reset and btn_buyNow to OnViewClicked. unbind nulls the fields and detaches both listeners.
 */
package com.lanrazo.taozhemai.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShoppingFragment_ViewBinding implements Unbinder {
  public ShoppingFragment target;

  /**
   * resetView and buyNowView are held only so unbind can detach their listeners; neither is a
   * field of the fragment.
   */
  public View resetView;

  public View buyNowView;

  @UiThread
  public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the bound layout
    // must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_transferAmount, "field 'tvTitle'", TextView.class);
    target.rvShopping = Utils.findRequiredViewAsType(source, R.id.save_non_transition_alpha, "field 'rvShopping'", TempRefreshRecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.center, "field 'cbSelectAll'", CheckBox.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_transferTimeTitle, "field 'tvTotalAmount'", TextView.class);
    // These two views have no fragment field; only their clicks are bound, and both listeners call
    // the same method.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buyNow, "method 'OnViewClicked'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingFragment target = this.target;
    // Throws if unbind was already called, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvShopping = null;
    target.cbSelectAll = null;
    target.tvTotalAmount = null;

    resetView.setOnClickListener(null);
    resetView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
