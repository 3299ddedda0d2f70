/*
 * Lets the signed-in user set a password, confirmed by a verification code. Clicking send-code
 * calls PasswordPresenter.passVerify, and when onPassVerify sees code 0 the WHawkTimerBtn
 * countdown starts. The activity watches all three fields and enables the confirm button only when
 * the code passes isMessageCode and both passwords are non-empty and equal. Clicking confirm
 * repeats these checks with toasts, then calls setPassword with the confirmed value. onSetPassword
 * closes the screen on success and otherwise shows the server's message.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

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

import app.view.PasswordView;
import presenter.PasswordPresenter;
import session.UserPreferences;
import base.BaseActivity;

public class SetPasswordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.et_newPwd)
    public EditText etNewPwd;
    @BindView(R.id.et_pwdConfirm)
    public EditText etPwdConfirm;
    @BindView(R.id.btn_sendCode)
    public WHawkTimerBtn btnSendCode;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Assigned in initPresenter; every request in this screen goes through it.
     */
    public PasswordPresenter presenter;

    @OnClick({R.id.ll_back, R.id.btn_confirm, R.id.btn_sendCode})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Each field is trimmed before checking, so input made only of spaces counts as
                // empty, and surrounding spaces never reach the server.
                if (CommonUtils.isEmpty(etCode.getText().toString().trim())){
                    showToast(getString(R.string.input_code));
                    return;
                }
                if (CommonUtils.isEmpty(etNewPwd.getText().toString().trim())){
                    showToast(getString(R.string.input_new_password));
                    return;
                }
                if (CommonUtils.isEmpty(etPwdConfirm.getText().toString().trim())){
                    showToast(getString(R.string.input_confirm_password));
                    return;
                }
                // The comparison is on trimmed text, so " abc" and "abc " match; on a mismatch a
                // toast is shown and nothing is sent.
                if (!CommonUtils.equals(etNewPwd.getText().toString().trim(),etPwdConfirm.getText().toString().trim())){
                    showToast(getString(R.string.two_password_is_not_same));
                }else {
                    // The two passwords are equal at this point, so sending the confirm field is
                    // the same as sending the new one.
                    presenter.setPassword(UserPreferences.getAlias(),UserPreferences.getToken(),etPwdConfirm.getText().toString().trim(),etCode.getText().toString().trim());
                }
                break;
            case R.id.btn_sendCode:
                presenter.passVerify(UserPreferences.getAlias(),UserPreferences.getToken(),1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The button starts disabled because all fields are empty, and it stays that way until
        // onTextChanged sees valid input.
        btnConfirm.setEnabled(false);
        // The activity itself is the single watcher for all three fields, so an edit in any of
        // them re-evaluates the whole condition.
        etCode.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);
        etPwdConfirm.addTextChangedListener(this);
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.set_password));
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_set_password);
    }

    @Override
    public void initPresenter() {
        PasswordView view = new PasswordView() {
            @Override
            public void onChangePassword(TempResponse bean) {

            }

            @Override
            public void onSetPassword(TempResponse bean) {
                if(bean.getCode()==0){
                    showToast(getString(R.string.set_password_success));
                    // The screen closes only on code 0; on failure the inputs remain so the user
                    // can correct them.
                    finish();
                }else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onPassVerify(MessageCodeBean bean) {
                if (bean.getCode()==0){
                    // The countdown starts only after the server accepts the request; on failure
                    // the button stays usable and the server's message is shown.
                    btnSendCode.startDown();
                    showToast(getString(R.string.send_code_success));
                }else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void toast(String msg) {

            }
        };
        presenter = new PasswordPresenter(view);
    }

    /**
     * Only onTextChanged does work; the other two TextWatcher callbacks are required by the
     * interface.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every keystroke from all three fields. For example, with a valid code, new
        // "abc" and confirm "ab", the result is false, and typing "c" into confirm makes it true.
        btnConfirm.setEnabled(CommonUtils.isMessageCode(etCode.getText().toString().trim())
                && CommonUtils.isNotEmpty(etNewPwd.getText().toString().trim())
                && CommonUtils.isNotEmpty(etPwdConfirm.getText().toString().trim())
                && CommonUtils.equals(etNewPwd.getText().toString().trim(),etPwdConfirm.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
