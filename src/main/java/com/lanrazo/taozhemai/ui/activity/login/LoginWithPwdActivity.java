package com.lanrazo.taozhemai.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChangeInfoMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.login.WechatRespBean;
import com.lanrazo.taozhemai.ui.activity.mine.ServiceAgreementActivity;

import app.crypto.RsaUtils;
import app.view.LoginView;

import presenter.PasswordLoginPresenterImpl;

import chat.ButtonStateWatcher;
import chat.CheckBoxSpanHelper;
import chat.UserInfoManager;

import stack.ActivityStack;

import session.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import java.util.LinkedList;

/**
 * <pre>
 *  密码登录: the screen the app opens when a login is needed (logout, forced logout, goods that need
 *  an account). Code login, WeChat login and the forgotten password are reached from here.
 * </pre>
 */
public class LoginWithPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;
    @BindView(R.id.btn_login)
    public Button btnLogin;

    /**
     * Enables btnLogin once phone and password hold text; onDestroy removes it.
     */
    public ButtonStateWatcher viewManager;

    public PasswordLoginPresenterImpl presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_login_with_pwd);
        // Registered like the other login screens, so a successful validation finishes them all.
        if (ActivityStack.loginAct == null) {
            ActivityStack.loginAct = new LinkedList<Activity>();
        }
        ActivityStack.loginAct.add(this);
    }

    @Override
    public void initViews() {
        viewManager = new ButtonStateWatcher(btnLogin);
        viewManager.addViews(etPhone, etPassword);
        Intent agreement = new Intent(this, ServiceAgreementActivity.class);
        agreement.putExtra("type", 1);
        Intent privacy = new Intent(this, ServiceAgreementActivity.class);
        privacy.putExtra("type", 2);
        CheckBoxSpanHelper.getInstance().setClickSpan(this, cbAgreement, getString(R.string.login_agreement),
                getString(R.string.agreement), getString(R.string.privacy_agreement), agreement, privacy);
    }

    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_forgetPassword, R.id.iv_login_wx, R.id.iv_login_code})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.login_agreement_remind));
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (CommonUtils.isEmpty(phone)) {
                    showToast(getString(R.string.input_phone));
                    return;
                }
                if (!CommonUtils.isPhone(phone)) {
                    showToast(getString(R.string.input_correct_phone));
                    return;
                }
                if (CommonUtils.isEmpty(password)) {
                    showToast(getString(R.string.input_password));
                    return;
                }
                // The password travels encrypted with the server's public key (sent as "code");
                // no invite code is asked for here.
                presenter.loginWithPwd(phone, RsaUtils.encryptByPublicKey(password), "");
                break;
            case R.id.tv_forgetPassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.iv_login_wx:
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.read_agreement_tip));
                    return;
                }
                presenter.jumpToWXAuth(this, "LoginWithPwd");
                break;
            case R.id.iv_login_code:
                startActivity(new Intent(this, LoginWithCodeActivity.class));
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Only answers to this screen's own WeChat request (state "LoginWithPwd") are taken.
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).observe(this, respBean -> {
            if (!CommonUtils.equals("LoginWithPwd", respBean.getState())) {
                return;
            }
            switch (respBean.getErrCode()) {
                case 0:
                    presenter.wxLogin(respBean.getCode(), "");
                    break;
                case -4://用户拒绝授权
                    showToast(getString(R.string.app_is_refuse_wechat_info));
                    break;
                case -2://用户取消
                    showToast(getString(R.string.app_is_cancel_wechat_info));
                    break;
            }
        });

        LoginView loginView = new LoginView() {
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {
                showToast(getString(R.string.network_error));
            }

            @Override
            public void toast(String message) {
                showToast(message);
            }

            @Override
            public void onError(TempErrorCode errorCode, String message) {
                showToast(message);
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
            public void onLoginData(LoginBean bean) {
                if (bean.getCode() == 0) {
                    presenter.validateUser(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onWXLoginData(LoginBean bean) {
                if (bean.getCode() == 0) {
                    // A WeChat account without a phone binds one first, as from the code screen.
                    if (bean.getData().isHavePhone()) {
                        presenter.validateUser(bean.getData());
                    } else {
                        Intent intent = new Intent(LoginWithPwdActivity.this, BindPhoneActivity.class);
                        intent.putExtra("alias", bean.getData().getAlias());
                        intent.putExtra("token", bean.getData().getToken());
                        startActivity(intent);
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onValidateUser(VerifyLoginBean bean, LoginBean.DataBean dataBean) {
                if (bean.getCode() == 0) {
                    if (bean.getData().isFlag()) {
                        showToast(getString(R.string.login_success));
                        if (UserPreferences.getIsOpenPush()) {
                            JPushInterface.resumePush(JuApplication.getInstance().getApplicationContext());
                        }
                        // The presenter reloads the session (SessionManager.loadData) after this
                        // returns, so the user is stored first.
                        UserInfoManager.getInstance().saveUserInfo(dataBean);
                        JuApplication.getInstance().refreshData();
                        ChatFragmentEventMessage eventMessage = new ChatFragmentEventMessage();
                        eventMessage.setType(1);
                        EventBus.getDefault().post(eventMessage);
                        ChangeInfoMessage changeInfoMessage = new ChangeInfoMessage();
                        changeInfoMessage.setType(1);
                        EventBus.getDefault().post(changeInfoMessage);
                        for (Activity a : ActivityStack.loginAct) {
                            a.finish();
                        }
                    } else {
                        UserInfoManager.getInstance().clearUserInfoCache();
                        Intent intent = new Intent(LoginWithPwdActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        };
        presenter = new PasswordLoginPresenterImpl(loginView);
    }

    @Override
    public void onDestroy() {
        if (viewManager != null) viewManager.removeViews();
        super.onDestroy();
    }
}
