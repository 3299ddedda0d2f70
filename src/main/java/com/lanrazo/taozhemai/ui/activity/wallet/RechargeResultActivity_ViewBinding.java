/*
 * Fills RechargeResultActivity's four result views from the layout and sends clicks on ll_back to
 * its OnViewClicked through a debouncing listener. Missing or mistyped views make the
 * required-view lookups throw when binding. unbind clears the fields and the listener, and it
 * throws if it is called a second time.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.SubsectionTextView;
import com.lanrazo.taozhemai.R;

public class RechargeResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the bindings as already cleared.
   */
  public RechargeResultActivity target;

  public View viewBack;

  @UiThread
  public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivRechargeStatus = Utils.findRequiredViewAsType(source, R.id.iv_recharge_status, "field 'ivRechargeStatus'", ImageView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", SubsectionTextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    // ll_back is bound only for the click method, so the activity has no field for it. viewBack
    // keeps it so unbind can remove the listener.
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
    RechargeResultActivity target = this.target;
    // Guards against a second unbind after the fields have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRechargeStatus = null;
    target.tvRechargeStatus = null;
    target.tvRechargeAmount = null;
    target.tvPayWay = null;

    // Detaching the listener drops its reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
