/*
 * Connects WithdrawActivity's views to its fields and sends clicks on five views to its single
 * OnViewClicked handler, which switches on the view id. The add-bank link and the withdraw button
 * are both stored in fields and made clickable. The back icon, the withdraw-type row and the
 * withdraw-all link are made clickable only. Each clickable view is also kept here so unbind can
 * detach its listener after clearing the activity's fields.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {

  public WithdrawActivity target;

  /**
   * One reference per clickable view; unbind needs these because three of the views have no field
   * on the activity.
   */
  public View tvAddBankView;

  public View btnWithdrawView;

  public View ivBackView;

  public View clWithdrawTypeView;

  public View tvWithdrawAllView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Looks everything up from the window's decor view, so setContentView must already have run or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity activity, View sourceView) {
    this.target = activity;
    // Each required lookup throws, naming the field in its message, if the id is missing or the
    // view has the wrong type.
    activity
        .ivWithdrawType = Utils.findRequiredViewAsType(sourceView, R.id.iv_withdrawType, "field 'ivWithdrawType'", ImageView.class);
    activity
        .tvWithdrawType = Utils.findRequiredViewAsType(sourceView, R.id.tv_withdrawType, "field 'tvWithdrawType'", TextView.class);
    activity
        .ivMore = Utils.findRequiredViewAsType(sourceView, R.id.iv_more, "field 'ivMore'", ImageView.class);
    activity
        .etAmount = Utils.findRequiredViewAsType(sourceView, R.id.et_amount, "field 'etAmount'", EditText.class);
    activity
        .tvBalance = Utils.findRequiredViewAsType(sourceView, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    View view;
    // The view is found once, cast into the activity's field, and then given the click listener.
    view = Utils.findRequiredView(sourceView, R.id.tv_addBank, "field 'tvAddBank' and method 'OnViewClicked'");
    activity
        .tvAddBank = Utils.castView(view, R.id.tv_addBank, "field 'tvAddBank'", TextView.class);
    tvAddBankView = view;
    // Clicks go through DebouncingOnClickListener.doClick rather than onClick directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debounced doClick forwards the view, and OnViewClicked tells the five sources apart by
      // getId.
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    activity
        .rvRule = Utils.findRequiredViewAsType(sourceView, R.id.rv_rule, "field 'rvRule'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(sourceView, R.id.btn_withdraw, "field 'btnWithdraw' and method 'OnViewClicked'");
    activity
        .btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    // The back icon has no activity field, so it is only stored here and given a listener.
    view = Utils.findRequiredView(sourceView, R.id.iv_back, "method 'OnViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    // The type row gets a listener even though OnViewClicked acts on it only for bank-card
    // withdrawals.
    view = Utils.findRequiredView(sourceView, R.id.cl_withdrawType, "method 'OnViewClicked'");
    clWithdrawTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(sourceView, R.id.tv_withdrawAll, "method 'OnViewClicked'");
    tvWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivWithdrawType = null;
    target.tvWithdrawType = null;
    target.ivMore = null;
    target.etAmount = null;
    target.tvBalance = null;
    target.tvAddBank = null;
    target.rvRule = null;
    target.btnWithdraw = null;

    // All five listeners are detached, including those on views the activity never stored.
    tvAddBankView.setOnClickListener(null);
    tvAddBankView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clWithdrawTypeView.setOnClickListener(null);
    clWithdrawTypeView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
  }
}
