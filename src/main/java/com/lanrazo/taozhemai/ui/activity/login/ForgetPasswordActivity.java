/*
 * Resets a forgotten password by phone. A code is requested for a valid phone number, and then the
 * phone, code and matching new password are sent to ForgetPasswordPresenter. Replies come back
 * through the anonymous ForgetPasswordView built in initPresenter, so initPresenter must run
 * before any click. A successful code reply starts the send button's countdown, and a successful
 * reset closes the screen. The screen also adds itself to ActivityStack.loginAct, which
 * BindPhoneActivity walks to finish login-flow screens.
 */
package com.lanrazo.taozhemai.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

import app.view.ForgetPasswordView;

import base.BaseActivity;

import chat.ButtonStateWatcher;

import presenter.ForgetPasswordPresenter;

import java.util.LinkedList;

import stack.ActivityStack;

import utils.CommonUtils;

//忘记密码
public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_sendCode)
    public WHawkTimerBtn btnSendCode;
    @BindView(R.id.et_newPwd)
    public EditText etNewPwd;
    @BindView(R.id.et_confirmPwd)
    public EditText etConfirmPwd;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;


    public ForgetPasswordPresenter presenter;


    @OnClick({R.id.iv_pic, R.id.btn_sendCode, R.id.btn_confirm})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                finish();
                break;
            case R.id.btn_sendCode:
                // The empty check comes first so that a blank field gets its own message instead
                // of the malformed-number message.
                if (CommonUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_phone));
                    return;
                }
                if (!CommonUtils.isPhone(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_correct_phone));
                    return;
                }
                presenter.getCode(etPhone.getText().toString().trim());

                break;
            case R.id.btn_confirm:
                // Checks run in field order and stop at the first failure, so only one message is
                // shown per tap.
                if (CommonUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_phone));
                    return;
                }
                if (!CommonUtils.isPhone(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_correct_phone));
                    return;
                }
                if (CommonUtils.isEmpty(etCode.getText().toString().trim())) {
                    showToast(getString(R.string.input_code));
                    return;
                }
                if (CommonUtils.isEmpty(etNewPwd.getText().toString().trim())) {
                    showToast(getString(R.string.input_new_password));
                    return;
                }
                if (CommonUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
                    showToast(getString(R.string.input_confirm_password));
                    return;
                }
                // Both passwords are compared after trimming, so "abc " and "abc" count as equal,
                // and the trimmed new password is what gets sent.
                if (!CommonUtils.equals(etNewPwd.getText().toString().trim(), etConfirmPwd.getText().toString().trim())) {
                    showToast(getString(R.string.two_password_is_not_same));
                    return;
                }
                presenter.forgetPassword(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), etNewPwd.getText().toString().trim());

                break;
        }
    }

    @Override
    public void initViews() {
        // Ties the confirm button to the four input fields through ButtonStateWatcher.
        new ButtonStateWatcher(btnConfirm).addViews(etPhone, etCode, etNewPwd, etConfirmPwd);
    }


    @Override
    public void initPresenter() {
        ForgetPasswordView forgetPasswordView = new ForgetPasswordView() {
            @Override
            public void onForgetPassword(TempResponse result) {
                // A code of 0 closes the screen. Any other code shows the server message and keeps
                // the entered values so the user can retry.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.reset_password_success));
                    finish();
                } else {
                    showToast(result.getMsg());
                }

            }

            @Override
            public void onGetCodeData(MessageCodeBean result) {
                if (result.getCode() == 0) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable.
                    btnSendCode.startDown();
                    showToast(getString(R.string.send_code_success));
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public TempNetType checkNetWork() {
                // No network type is reported.
                return null;
            }

            @Override
            public void dismissPro() {
            }

            @Override
            public void onError(TempErrorCode code, String s) {
            }

            @Override
            public void setTitle(String s) {
            }

            @Override
            public void showConnectionError() {
            }

            @Override
            public void showPro() {
            }

            @Override
            public void toast(String s) {
            }

        };
        presenter = new ForgetPasswordPresenter(forgetPasswordView);
    }

    @Override
    public void initListeners() {
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_forget_password);
        // The shared list is created on first use, the same way BindPhoneActivity does it.
        if (ActivityStack.loginAct == null) {
            ActivityStack.loginAct = new LinkedList<>();
        }
        ActivityStack.loginAct.add(this);

    }


}
