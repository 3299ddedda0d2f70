/*
 * Binds the fragment's views with Butter Knife: the constructor looks up each view by id in source
 * and assigns it to the fragment's fields. It also attaches debouncing click listeners to the send
 * button and the send-to-someone row, and both route to OnViewClicked. unbind clears the fields
 * and listeners.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExclusiveRedPacketFragment_ViewBinding implements Unbinder {
  public ExclusiveRedPacketFragment target;

  public View sendPacketView;

  public View sendToSomeoneView;

  @UiThread
  public ExclusiveRedPacketFragment_ViewBinding(final ExclusiveRedPacketFragment target,
                                                View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type, and the message names
    // the field.
    target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_totalAmount, "field 'etTotalAmount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    // The send button is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_sendPacket, "field 'btnSendPacket' and method 'OnViewClicked'");
    target.btnSendPacket = Utils.castView(view, R.id.btn_sendPacket, "field 'btnSendPacket'", Button.class);
    sendPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sendToSomeone, "method 'OnViewClicked'");
    sendToSomeoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveRedPacketFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTotalAmount = null;
    target.etRemark = null;
    target.tvAmount = null;
    target.tvName = null;
    target.tvRemind = null;
    target.btnSendPacket = null;

    // The listeners are removed so the views no longer hold the fragment through them.
    sendPacketView.setOnClickListener(null);
    sendPacketView = null;
    sendToSomeoneView.setOnClickListener(null);
    sendToSomeoneView = null;
  }
}
