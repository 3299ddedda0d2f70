/*
 * Binds GoodsBuyActivity's views with ButterKnife. The constructor looks up each required view in
 * the given root and stores it in the activity's fields. It also attaches debounced click
 * listeners to the pay button and the back and location views, and all three call the activity's
 * OnViewClicked. The three clicked views are kept here so unbind can detach their listeners.
 * unbind reverses this work once: it clears the activity's fields and the listeners, and a second
 * call throws.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class GoodsBuyActivity_ViewBinding implements Unbinder {
  public GoodsBuyActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's btnPay field is nulled separately.
   */
  public View btnPayView;

  public View llBackView;

  public View llLocationView;

  @UiThread
  public GoodsBuyActivity_ViewBinding(GoodsBuyActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout;
    // setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsBuyActivity_ViewBinding(final GoodsBuyActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goodsPic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", TempRefreshRecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // btn_pay is both a field and a click target, so it is found once, cast to Button for the
    // field, and kept untyped in btnPayView for the listener.
    View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap on
    // pay calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // ll_back and ll_location have no field in the activity; they are only click targets, and the
    // shared OnViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'OnViewClicked'");
    llLocationView = view;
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
    GoodsBuyActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvSpecification = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.rvCard = null;
    target.tvAmount = null;
    target.btnPay = null;

    // Removing the listeners means the views no longer reference this binding and, through it, the
    // activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}
