/*
 * Connects LoginWithCodeActivity's six fields and five clickable views to the views under a root,
 * and undoes this in unbind. Each clickable view is kept in its own handle so its listener can be
 * removed later. All five listeners forward to the same OnViewClicked, which branches on the view
 * id. unbind nulls the activity's fields, clears the listeners, and refuses to run a second time.
 */
package com.lanrazo.taozhemai.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginWithCodeActivity's fields and sends clicks on five views to OnViewClicked, each
 * through a DebouncingOnClickListener.
 */
public class LoginWithCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, which also makes any later unbind call fail.
   */
  public LoginWithCodeActivity target;

  /**
   * A handle is kept for each clicked view, whether or not the activity also has a field for it:
   * back, iv_login_wx and iv_login_pwd only receive clicks.
   */
  public View sendCodeView;
  public View loginView;
  public View backView;
  public View loginWechatView;
  public View loginPwdView;

  @UiThread
  public LoginWithCodeActivity_ViewBinding(LoginWithCodeActivity target) {
    // Looks the ids up under the window's decor view, so they must all be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithCodeActivity_ViewBinding(final LoginWithCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The invite field must exist in the layout even while hidden, because the lookup fails if the
    // id is absent.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_inviteCode, "field 'etInviteCode'", EditText.class);
    // Looked up once and used both as the btnSendCode field after the type-checked cast and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_sendCode, "field 'btnSendCode' and method 'OnViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_sendCode, "field 'btnSendCode'", WHawkTimerBtn.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The checkbox is bound as a field only; its clicks are not routed to OnViewClicked.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The same OnViewClicked handles back, so the activity's id switch decides what each click
    // does.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'OnViewClicked'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_pwd, "method 'OnViewClicked'");
    loginPwdView = view;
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
    LoginWithCodeActivity target = this.target;
    // Throws instead of nulling twice, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etInviteCode = null;
    target.btnSendCode = null;
    target.cbAgreement = null;
    target.btnLogin = null;

    // Detaching the listeners releases the anonymous listeners, which each hold the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
  }
}
