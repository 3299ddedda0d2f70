/*
 * Binds WalletFragment's views from a root view: three TextViews go into the fragment's fields,
 * and six clickable views each get a debounced listener that forwards to target.OnViewClicked. The
 * binding keeps its own references to those six views so that unbind can detach their listeners
 * later. unbind clears the target first, so any second call fails with IllegalStateException
 * instead of touching views again.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;

public class WalletFragment_ViewBinding implements Unbinder {
  public WalletFragment target;

  public View viewAliBind;

  public View viewBankCard;

  public View viewAliWithdraw;

  public View viewAliRecharge;

  public View viewBankCardWithdraw;

  public View viewBankCardRecharge;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    // Stored so that unbind can detect a repeated call and reach the fragment's fields.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error; tv_aliBind is both a field and a click target, so it is cast and
    // also kept.
    view = Utils.findRequiredView(source, R.id.tv_aliBind, "field 'tvAliBind' and method 'OnViewClicked'");
    target.tvAliBind = Utils.castView(view, R.id.tv_aliBind, "field 'tvAliBind'", TextView.class);
    viewAliBind = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches OnViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that are fields
    // only and have no click handling.
    target.tvAiBalance = Utils.findRequiredViewAsType(source, R.id.tv_aliBalance, "field 'tvAiBalance'", TextView.class);
    target.tvBankCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_bankCardBalance, "field 'tvBankCardBalance'", TextView.class);
    // tv_bankCard only takes clicks and is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.tv_bankCard, "method 'OnViewClicked'");
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aliWithdraw, "method 'OnViewClicked'");
    viewAliWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aliRecharge, "method 'OnViewClicked'");
    viewAliRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bankCardWithdraw, "method 'OnViewClicked'");
    viewBankCardWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bankCardRecharge, "method 'OnViewClicked'");
    viewBankCardRecharge = view;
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
    WalletFragment target = this.target;
    // Because target is nulled below, a second unbind lands here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAliBind = null;
    target.tvAiBalance = null;
    target.tvBankCardBalance = null;

    // Removing each listener drops the anonymous class that captures the fragment, so the views no
    // longer hold it.
    viewAliBind.setOnClickListener(null);
    viewAliBind = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewAliWithdraw.setOnClickListener(null);
    viewAliWithdraw = null;
    viewAliRecharge.setOnClickListener(null);
    viewAliRecharge = null;
    viewBankCardWithdraw.setOnClickListener(null);
    viewBankCardWithdraw = null;
    viewBankCardRecharge.setOnClickListener(null);
    viewBankCardRecharge = null;
  }
}
