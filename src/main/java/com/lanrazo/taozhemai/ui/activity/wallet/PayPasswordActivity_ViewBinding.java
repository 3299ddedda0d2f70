/*
 * Connects PayPasswordActivity to its layout. It looks up the title, code field, both password
 * fields, the send-code button and the confirm button by id and stores them in the activity's
 * fields. Taps on the send-code button, the confirm button and the back area go to OnViewClicked
 * through debouncing listeners. Those three clickable views are also kept here, so unbind can
 * detach their listeners after nulling the activity's fields. unbind works once; a second call
 * throws.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  public PayPasswordActivity target;

  public View viewSendCode;

  public View viewConfirm;

  public View viewBack;

  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both as the btnSendCode field, cast to WHawkTimerBtn, and as a click
    // source; the confirm button follows the same pattern.
    view = Utils.findRequiredView(source, R.id.btn_sendCode, "field 'btnSendCode' and method 'OnViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_sendCode, "field 'btnSendCode'", WHawkTimerBtn.class);
    viewSendCode = view;
    // The debouncing listener keeps a rapid double tap from calling OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirmPwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    // ll_back has no field in the activity, so this is the only reference to it.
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
    PayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind hit the exception above.
    this.target = null;

    target.tv_title = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.btnConfirm = null;

    // The clickable views are reached through this object's own references, since the activity's
    // fields were just cleared and ll_back never had one.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
