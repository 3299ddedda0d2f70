/*
 * Connects AddFriendRemarkActivity to its layout by filling the title, greeting field and send
 * button fields, and by routing taps on the send button and back row to OnViewClicked. unbind
 * clears all of these again. The one-argument constructor searches from the window's decor view,
 * so the content view must be set first.
 */
package com.lanrazo.taozhemai.ui.activity.friend;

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

public class AddFriendRemarkActivity_ViewBinding implements Unbinder {
  public AddFriendRemarkActivity target;

  public View sendView;

  public View backView;

  @UiThread
  public AddFriendRemarkActivity_ViewBinding(AddFriendRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendRemarkActivity_ViewBinding(final AddFriendRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etRemind = Utils.findRequiredViewAsType(source, R.id.et_remind, "field 'etRemind'", EditText.class);
    // The send button is both a bound field and a click target, so its view is looked up once and
    // cast to Button with a type check.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'OnViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    backView = view;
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
    AddFriendRemarkActivity target = this.target;
    // A second unbind call throws because target is already null; detaching the listeners stops
    // the views from reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etRemind = null;
    target.btnSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
