/*
 * Looks up RedPacketRecordActivity's tab layout and pager by id and sends clicks on iv_back to its
 * OnViewClicked through a debouncing listener. The required-view lookups throw at bind time if an
 * id is missing or has the wrong type. unbind reverses everything once.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lf.tempcore.tempModule.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lanrazo.taozhemai.R;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already released.
   */
  public RedPacketRecordActivity target;

  public View viewBack;

  @UiThread
  public RedPacketRecordActivity_ViewBinding(RedPacketRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tabRecord = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabRecord'", SlidingTabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.viewPager_record, "field 'vpRecord'", TempSideSlipViewPager.class);
    // iv_back has no field on the activity. It is bound only so its click reaches OnViewClicked,
    // and it is kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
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
    RedPacketRecordActivity target = this.target;
    // A second unbind throws here instead of touching the released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecord = null;
    target.vpRecord = null;

    // Removes the listener so the view no longer references the activity through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
