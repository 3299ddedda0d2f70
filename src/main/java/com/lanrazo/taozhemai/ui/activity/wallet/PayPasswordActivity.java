/*
 * Sets or changes the payment password using a verification code requested from the server.
 * onTextChanged runs on every edit of the three fields and enables the confirm button only while
 * the code looks valid and both password fields hold text. A tap on confirm checks everything
 * again locally and sends the code and new password through PayPasswordPresenter. On success,
 * onSetPayPassword records in UserPreferences that a password exists, returns RESULT_OK and closes
 * the screen. The same preference decides whether the screen reads as set or change.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

import presenter.PayPasswordPresenter;

import app.view.PayPasswordView;

import base.BaseActivity;

import session.UserPreferences;

/**
 * 描述：设置/修改支付密码
 */
public class PayPasswordActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.tv_title)
    public TextView tv_title;//设置支付密码/修改支付密码

    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_sendCode)
    public WHawkTimerBtn btnSendCode;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_confirmPwd)
    public EditText etConfirmPwd;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    public PayPasswordPresenter presenter;


    @OnClick({R.id.ll_back, R.id.btn_confirm, R.id.btn_sendCode})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.btn_confirm:
                // Checks run in order and stop at the first failure with a toast: code present,
                // password passes isPayPassword, confirmation present, and both passwords equal.
                // Only then is the keyboard hidden and the request sent.
                if (CommonUtils.isEmpty(etCode.getText().toString())) {
                    toast(getString(R.string.input_code));
                } else if (!CommonUtils.isPayPassword(etPwd.getText().toString())) {
                    toast(getString(R.string.input_pay_password));
                } else if (CommonUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    toast(getString(R.string.input_confirm_pay_password));
                } else if (!CommonUtils.equals(etPwd.getText().toString(), etConfirmPwd.getText().toString())) {
                    toast(getString(R.string.two_pay_password_is_not_same));
                } else {
                    hideInputWindow(this);
                    presenter.setPayPassword(etCode.getText().toString(), etPwd.getText().toString());
                }
                break;
            case R.id.btn_sendCode:
                // Requests a code with argument 2. The button's countdown starts only when
                // onGetCode receives code 0.
                presenter.getCode(2);
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.a_pay_password);
    }

    @Override
    public void initTitle() {
        // True gives the change_pay_password title and the change label; false gives
        // set_pay_password and confirm.
        if (UserPreferences.getIsHavePayPassword()) {
            tv_title.setText(getString(R.string.change_pay_password));
            btnConfirm.setText(getString(R.string.change));
        } else {
            tv_title.setText(getString(R.string.set_pay_password));
            btnConfirm.setText(getString(R.string.confirm));
        }
    }

    @Override
    public void initListener() {
        // All three fields share one watcher, so an edit to any of them re-evaluates the button
        // state.
        etCode.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etConfirmPwd.addTextChangedListener(this);
    }

    @Override
    public void initPresenter() {
        PayPasswordView payPasswordView = new PayPasswordView() {
            @Override
            public void onGetCode(MessageCodeBean messageCodeBean) {
                if (messageCodeBean.getCode() == 0) {
                    PayPasswordActivity.this.toast(PayPasswordActivity.this.getString(R.string.send_code_success));
                    btnSendCode.startDown();
                } else {
                    PayPasswordActivity.this.toast(messageCodeBean.getMsg());
                }
            }

            @Override
            public void onSetPayPassword(TempResponse baseBean) {
                // The message is chosen before saveIsHavePayPassword(true), so a first-time set
                // still reads as set. Later visits see the flag as true and show the change
                // wording.
                if (baseBean.getCode() == 0) {
                    if (UserPreferences.getIsHavePayPassword()) {
                        PayPasswordActivity.this.toast(PayPasswordActivity.this.getString(R.string.update_success));
                    } else {
                        PayPasswordActivity.this.toast(PayPasswordActivity.this.getString(R.string.set_success));
                    }
                    UserPreferences.saveIsHavePayPassword(true);
                    // Lets a caller that started this screen for a result see that the password
                    // was saved.
                    PayPasswordActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    PayPasswordActivity.this.toast(baseBean.getMsg());
                }
            }

            // The remaining callbacks are empty, so errors, connection failures and presenter
            // toasts show nothing. Only onGetCode and onSetPayPassword give feedback.
            @Override
            public void onError(TempErrorCode tempErrorCode, String msg) {

            }

            @Override
            public void toast(String s) {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void setTitle(String s) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

        };
        presenter = new PayPasswordPresenter(payPasswordView);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the code is format-checked here, and the passwords just need non-blank text after
        // trim. The isPayPassword and equality checks wait for the click, which reads the fields
        // without trimming.
        btnConfirm.setEnabled(CommonUtils.isMessageCode(etCode.getText().toString().trim()) && CommonUtils.isNotEmpty(etPwd.getText().toString().trim()) && CommonUtils.isNotEmpty(etConfirmPwd.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
