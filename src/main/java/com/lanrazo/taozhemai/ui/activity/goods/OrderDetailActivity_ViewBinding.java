/*
 * Connects the order detail screen to its layout. The constructor finds each view by id, checks
 * its type and stores it on the activity. It then wires the order button and back control to the
 * activity's OnViewClicked. unbind clears those fields and both listeners, and it works only once.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public OrderDetailActivity target;

  /**
   * Kept so unbind can remove the listeners from the same views they were set on.
   */
  public View viewOrder;

  public View viewBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goodsPic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvNumAndUnits = Utils.findRequiredViewAsType(source, R.id.tv_numAndUnits, "field 'tvNumAndUnits'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_nameAndPhone, "field 'tvNameAndPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    // The order button is both a field and a click target, so it is found once as a plain view and
    // then cast to Button for the field. A view of another type fails the cast with an error
    // naming the field.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'OnViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    viewOrder = view;
    // The debouncing listener drops clicks that arrive too soon after another, so a quick double
    // tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvNumAndUnits = null;
    target.tvAmount = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvNameAndPhone = null;
    target.tvAddress = null;
    target.tvOrderStatus = null;
    target.btnOrder = null;

    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
