/*
 * Binds the fragment's views by ButterKnife: it fills rvList and routes taps on the one-key button
 * to OnViewClicked. unbind clears the field and the click listener, so the fragment and its view
 * are no longer referenced.
 */
package com.lanrazo.taozhemai.ui.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnfinishedRedPacketFragment_ViewBinding implements Unbinder {
  public UnfinishedRedPacketFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View oneKeyView;

  @UiThread
  public UnfinishedRedPacketFragment_ViewBinding(final UnfinishedRedPacketFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when the layout has no rv_list, instead of leaving the field null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_oneKey, "method 'OnViewClicked'");
    oneKeyView = view;
    // Clicks pass through DebouncingOnClickListener before reaching the fragment.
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
    UnfinishedRedPacketFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    oneKeyView.setOnClickListener(null);
    oneKeyView = null;
  }
}
