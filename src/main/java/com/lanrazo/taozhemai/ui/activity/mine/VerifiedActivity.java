/*
 * Real-name verification screen: the user enters a real name, ID card number and phone, opens an
 * account through VerifiedPresenter, and can later change the name and ID. initData picks one of
 * two states from UserPreferences.getIsOpenAccount. With no account, the fields are editable and
 * the verify button is visible. With an account, the fields are locked and tvRight offers a change
 * action. The text of tvRight doubles as state: the first tap unlocks the fields and relabels it
 * to confirm, and the second sends changeVerified. Presenter results come back through an
 * anonymous RealNameVerifyView, whose success branches lock the fields, store the name, ID and
 * open-account flag in UserPreferences, and may open PayPasswordActivity when no pay password
 * exists.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.content.Intent;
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
import com.lanrazo.taozhemai.model.mine.VerifiedBean;
import com.lanrazo.taozhemai.ui.activity.wallet.PayPasswordActivity;

import presenter.VerifiedPresenter;

import app.view.RealNameVerifyView;

import base.BaseActivity;

import session.UserPreferences;

/**
 * 实名认证
 */
public class VerifiedActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.et_actualName)
    public EditText etActualName;
    @BindView(R.id.et_idCard)
    public EditText etIdCard;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.btn_verified)
    public Button btnVerified;

    /**
     * Created in initPresenter; both submit paths in OnViewClicked call into it.
     */
    public VerifiedPresenter presenter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_verified);
    }

    @Override
    public void initView() {
        // The button starts disabled and is enabled by onTextChanged only when both name and ID
        // are non-blank. Phone is not watched, so it is checked at click time instead.
        btnVerified.setEnabled(false);
        // The listeners are added before the stored values are filled in, so those setText calls
        // fire onTextChanged and can enable the button when both saved values are present.
        etActualName.addTextChangedListener(this);
        etIdCard.addTextChangedListener(this);

        // 设置真实姓名
        etActualName.setText(UserPreferences.getRealName());
        // 设置身份证号
        etIdCard.setText(UserPreferences.getIdCard());
    }

    @Override
    public void initData() {
        // 未开户
        if (!UserPreferences.getIsOpenAccount()){
            tvRight.setVisibility(View.GONE);
            btnVerified.setVisibility(View.VISIBLE);
            tvRemind.setVisibility(View.GONE);
            etActualName.setEnabled(true);
            etIdCard.setEnabled(true);
            etActualName.setTextColor(getResources().getColor(R.color.color_text_color));
            etIdCard.setTextColor(getResources().getColor(R.color.color_text_color));
        }else {
            // 已开户
            tvRight.setVisibility(View.VISIBLE);
            btnVerified.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
            // This exact label is what OnViewClicked compares against to tell the unlock tap from
            // the confirm tap.
            tvRight.setText(getString(R.string.change));
            tvRight.setTextColor(getResources().getColor(R.color.color_text_color));
            etActualName.setEnabled(false);
            etIdCard.setEnabled(false);
            etActualName.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
            etIdCard.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
        }
    }

    @Override
    public void initPresenter() {
        RealNameVerifyView mView = new RealNameVerifyView() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void showPro() {
                // The progress dialog is not cancelable, so the user waits for the request to
                // finish.
                showProgress(VerifiedActivity.this, false, getString(R.string.is_change));
            }

            @Override
            public void dismissPro() {
                dismissProgress(VerifiedActivity.this);
                // Re-enables the verify button that was disabled when openAccount was submitted,
                // so a failed attempt can be retried.
                btnVerified.setEnabled(true);
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onError(TempErrorCode code, String errMsg) {

            }

            @Override
            public void onChangeVerified(TempResponse response) {
                // A response code of 0 counts as success; any other code shows the server's
                // message and leaves the fields editable.
                if (response.getCode() == 0){
                    showChangeSuccess(VerifiedActivity.this, getString(R.string.change_success));
                    etActualName.setEnabled(false);
                    etIdCard.setEnabled(false);
                    tvRight.setEnabled(true);
                    tvRight.setText(getString(R.string.change));
                    tvRight.setTextColor(getResources().getColor(R.color.color_text_color));
                    etActualName.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
                    etIdCard.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
                    etPhone.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
                    UserPreferences.saveIsOpenAccount(true);
                    // The values saved are read back from the edit fields, which were just
                    // disabled, so they match what was submitted.
                    UserPreferences.saveRealName(etActualName.getText().toString());
                    UserPreferences.saveIdCard(etIdCard.getText().toString());
                }else {
                    showChangeError(VerifiedActivity.this, response.getMsg());
                }
            }

            @Override
            public void onChangeVerifiedCompleted() {
                // Re-enables tvRight, which was disabled when the change was sent, so the user can
                // try again after a failure.
                tvRight.setEnabled(true);
            }

            @Override
            public void onVerified(VerifiedBean response) {
                if (response.getCode() == 0){
                    showVerifiedSuccess(VerifiedActivity.this, getString(R.string.verified_success));
                    // On this path the fields and stored values come from the server's data rather
                    // than from the user's input.
                    etActualName.setText(response.getData().getRealName());
                    etIdCard.setText(response.getData().getRealIdcard());
                    UserPreferences.saveIsOpenAccount(true);
                    UserPreferences.saveIdCard(response.getData().getRealIdcard());
                    UserPreferences.saveRealName(response.getData().getRealName());
                    // Only users without a pay password are sent on to set one. This screen stays
                    // open underneath.
                    if (!UserPreferences.getIsHavePayPassword()){
                        // 开户成功后判断是否需要设置支付密码
                        VerifiedActivity.this.startActivity(new Intent(VerifiedActivity.this, PayPasswordActivity.class));
                    }
                }else {
                    showVerifiedError(VerifiedActivity.this, response.getMsg());
                }
            }

            @Override
            public void onOpenAccount(TempResponse response) {
                if (response.getCode() == 0){
                    showOpenAccountSuccess(VerifiedActivity.this, getString(R.string.verified_success));
                    etActualName.setEnabled(false);
                    etIdCard.setEnabled(false);
                    tvRight.setEnabled(true);
                    tvRight.setVisibility(View.VISIBLE);
                    btnVerified.setVisibility(View.GONE);
                    tvRight.setText(getString(R.string.change));
                    tvRight.setTextColor(getResources().getColor(R.color.color_text_color));
                    etActualName.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
                    etIdCard.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
                    etPhone.setTextColor(getResources().getColor(R.color.color_text_subtitle_color));
                    UserPreferences.saveIsOpenAccount(true);
                    UserPreferences.saveRealName(etActualName.getText().toString());
                    UserPreferences.saveIdCard(etIdCard.getText().toString());
                    if (!UserPreferences.getIsHavePayPassword()){
                        // 开户成功后判断是否需要设置支付密码
                        VerifiedActivity.this.startActivity(new Intent(VerifiedActivity.this, PayPasswordActivity.class));
                        // The screen closes only when moving on to PayPasswordActivity; otherwise
                        // it stays showing the locked fields and the change action.
                        VerifiedActivity.this.finish();
                    }
                }else {
                    showOpenAccountError(VerifiedActivity.this, response.getMsg());
                }
            }
        };
        presenter = new VerifiedPresenter(mView);
    }

    @OnClick({R.id.ll_back, R.id.tv_right, R.id.btn_verified})
    public void OnViewClicked(View v){
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_verified:
                // Inputs are trimmed and checked in order: name, then ID, then phone. The first
                // blank one shows its prompt and stops the submit.
                String actualName = etActualName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                if (CommonUtils.isEmpty(actualName)){
                    showToast(getString(R.string.input_actual_name));
                    return;
                }
                if (CommonUtils.isEmpty(idCard)){
                    showToast(getString(R.string.input_id_card));
                    return;
                }
                if (CommonUtils.isEmpty(phone)){
                    showToast(getString(R.string.input_phone));
                    return;
                }
               // The stored alias and token identify the caller alongside the entered details.
               presenter.openAccount(UserPreferences.getAlias(),
                       UserPreferences.getToken(),
                       actualName,
                       idCard,
                       phone);
                // Disabling the button blocks duplicate submits until dismissPro re-enables it.
                btnVerified.setEnabled(false);
                break;
            case R.id.tv_right:
                // 修改实名认证资料
                if (CommonUtils.equals(tvRight.getText().toString(),getString(R.string.change))){
                    etActualName.setEnabled(true);
                    etIdCard.setEnabled(true);
                    tvRight.setText(getString(R.string.confirm));
                    tvRight.setTextColor(getResources().getColor(R.color.color_select_color));
                    etActualName.setTextColor(getResources().getColor(R.color.color_text_color));
                    etIdCard.setTextColor(getResources().getColor(R.color.color_text_color));
                }else {
                    // tvRight is disabled while the change is in flight. The values are sent as
                    // typed, without the trim used when opening an account.
                    tvRight.setEnabled(false);
                    presenter.changeVerified(UserPreferences.getAlias(),
                            UserPreferences.getToken(),
                            etActualName.getText().toString(),
                            etIdCard.getText().toString(),
                            etPhone.getText().toString());
                }
                break;
            default:break;
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for edits in either watched field and recomputes the enabled state from both fields
        // together.
        btnVerified.setEnabled(CommonUtils.isNotEmpty(etActualName.getText().toString().trim()) &&
                CommonUtils.isNotEmpty(etIdCard.getText().toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * These static helpers route each result to the activity's own toast, so each outcome's
     * message is shown the same way.
     */
    public static void showVerifiedSuccess(VerifiedActivity verifiedActivity, String message) {
        verifiedActivity.showToast(message);
    }

    public static void showVerifiedError(VerifiedActivity verifiedActivity, String message) {
        verifiedActivity.showToast(message);
    }

    public static void showOpenAccountSuccess(VerifiedActivity verifiedActivity, String message) {
        verifiedActivity.showToast(message);
    }

    public static void showChangeSuccess(VerifiedActivity verifiedActivity, String message) {
        verifiedActivity.showToast(message);
    }

    public static void showChangeError(VerifiedActivity verifiedActivity, String message) {
        verifiedActivity.showToast(message);
    }

    public static void showOpenAccountError(VerifiedActivity verifiedActivity, String message) {
        verifiedActivity.showToast(message);
    }

    public static void showProgress(VerifiedActivity verifiedActivity, boolean cancelable, String message){
        // Delegates to BaseActivity's loading dialog; the cancelable flag is passed through
        // unchanged.
        verifiedActivity.showLoading(cancelable, message);
    }

    public static void dismissProgress(VerifiedActivity verifiedActivity){
        verifiedActivity.hideLoading();
    }
}
