/*
 * Binds WalletActivity's toolbar, title, right-hand text, side-slip pager and tab bar to its
 * fields by resource id, and sends clicks on the back icon and the right-hand text to the
 * activity's OnViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches any given root. unbind reverses the work: it nulls the
 * activity's view fields and detaches both click listeners.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempModule.flycoTabLayout.CommonTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {

  public WalletActivity target;

  /**
   * Only views that get a click listener are kept here, so unbind can still reach them after the
   * activity's fields are nulled.
   */
  public View ivBackView;

  public View tvRightView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the window's top-level view, so the layout must already be set;
    // Utils.findRequired* throws if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity activity, View sourceView) {
    this.target = activity;
    activity
        .toolbar = Utils.findRequiredViewAsType(sourceView, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    View view;
    // One lookup serves both the ivBack field and the click listener; the description string names
    // both for the error message.
    view = Utils.findRequiredView(sourceView, R.id.iv_back, "field 'ivBack' and method 'OnViewClicked'");
    activity
        .ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    activity
        .tvTitle = Utils.findRequiredViewAsType(sourceView, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(sourceView, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    activity
        .tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnViewClicked(v);
      }
    });
    activity
        .viewPager = Utils.findRequiredViewAsType(sourceView, R.id.viewPager, "field 'viewPager'", TempSideSlipViewPager.class);
    activity
        .tabWallet = Utils.findRequiredViewAsType(sourceView, R.id.tab_wallet, "field 'tabWallet'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching views that
    // were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.viewPager = null;
    target.tabWallet = null;

    // Listeners are cleared so the views stop calling back into the activity once the binding is
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
