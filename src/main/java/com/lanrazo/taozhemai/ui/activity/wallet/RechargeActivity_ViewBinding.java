/*
 * Binds RechargeActivity's layout views to its fields and sends clicks on three views to its
 * OnViewClicked. The one-argument constructor searches the window's decor view; the two-argument
 * one looks up each id in source, and the required-view lookups throw if a view is missing or has
 * the wrong type, naming the field or method from the quoted text. The three clickable views are
 * kept in fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  public RechargeActivity target;

  public View viewAddBank;

  public View viewRecharge;

  public View viewBack;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", TempRefreshRecyclerView.class);
    // tv_addBank needs both a field and a click handler, so it is found once as a plain View, then
    // cast for the field and kept in viewAddBank for unbind.
    view = Utils.findRequiredView(source, R.id.tv_addBank, "field 'tvAddBank' and method 'OnViewClicked'");
    target.tvAddBank = Utils.castView(view, R.id.tv_addBank, "field 'tvAddBank'", TextView.class);
    viewAddBank = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bankList, "field 'rvBankList'", TempRefreshRecyclerView.class);
    target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rvRule'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'OnViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // ll_back has no field on the activity, only the click handler, so only its listener is bound
    // and the view is kept for unbind.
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
    RechargeActivity target = this.target;
    // A second unbind fails here instead of writing nulls into an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvBalance = null;
    target.etAmount = null;
    target.rvAmount = null;
    target.tvAddBank = null;
    target.rvBankList = null;
    target.rvRule = null;
    target.btnRecharge = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity.
    viewAddBank.setOnClickListener(null);
    viewAddBank = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
