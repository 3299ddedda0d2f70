/*
 * Connects SetPasswordActivity to its layout. The constructor finds the title, the three
 * EditTexts, the timer button and the confirm button, assigns them to the activity's fields, and
 * routes clicks on send-code, confirm and back to OnViewClicked. Each button is both a field and a
 * click target, so it is looked up once and then cast. unbind nulls every assigned field and
 * removes each listener, and can be called only once.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  public SetPasswordActivity activity;

  /**
   * Kept so unbind can detach the listener from the same view that received it.
   */
  public View sendCodeView;

  public View confirmView;

  public View backView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.activity = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwdConfirm, "field 'etPwdConfirm'", EditText.class);
    // The description names both the field and the method, so an error for a missing id covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_sendCode, "field 'btnSendCode' and method 'OnViewClicked'");
    // castView throws unless this view is a WHawkTimerBtn, which the activity needs for startDown.
    target.btnSendCode = Utils.castView(view, R.id.btn_sendCode, "field 'btnSendCode'", WHawkTimerBtn.class);
    sendCodeView = view;
    // Clicks are debounced, so a rapid double tap on send-code makes one passVerify call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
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
    SetPasswordActivity target = activity;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tv_title = null;
    target.etCode = null;
    target.etNewPwd = null;
    target.etPwdConfirm = null;
    target.btnSendCode = null;
    // After this point the activity's view fields are null, so activity code that touches them
    // must not run after unbind.
    target.btnConfirm = null;

    // Removing the listeners releases the anonymous classes' references to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
