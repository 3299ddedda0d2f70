package com.lanrazo.taozhemai.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrazo.taozhemai.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginWithPwdActivity's fields and sends clicks on five views to OnViewClicked, each
 * through a DebouncingOnClickListener.
 */
public class LoginWithPwdActivity_ViewBinding implements Unbinder {
  public LoginWithPwdActivity target;

  public View backView;
  public View loginView;
  public View forgetPasswordView;
  public View loginWechatView;
  public View loginCodeView;

  @UiThread
  public LoginWithPwdActivity_ViewBinding(LoginWithPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithPwdActivity_ViewBinding(final LoginWithPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "method 'OnViewClicked'");
    forgetPasswordView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_login_code, "method 'OnViewClicked'");
    loginCodeView = view;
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
    LoginWithPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.cbAgreement = null;
    target.btnLogin = null;

    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginCodeView.setOnClickListener(null);
    loginCodeView = null;
  }
}
