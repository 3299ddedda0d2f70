/*
 * Signs a user in with a phone number and SMS code, or through WeChat authorization. Clicks reach
 * OnViewClicked, which checks the agreement box and the inputs before calling CodeLoginPresenter.
 * Results come back through the LoginView2 built in initPresenter, which shows toasts, opens
 * follow-up screens or finishes the login flow. Both kinds of login end in validateUser, and its
 * onValidateUser callback either stores the user and finishes every activity in
 * ActivityStack.loginAct, or opens BanAccountActivity. The presenter and the shared nextIntent
 * field are set in init methods and read by later callbacks.
 */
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
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import com.lanrazo.taozhemai.ui.activity.mine.ServiceAgreementActivity;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

import app.view.LoginView2;

import presenter.CodeLoginPresenter;

import chat.ButtonStateWatcher;
import chat.CheckBoxSpanHelper;
import chat.SessionManager;
import chat.UserInfoManager;

import stack.ActivityStack;

import session.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import java.util.LinkedList;

/**
 * <pre>
 *  验证码登录
 * </pre>
 */
public class LoginWithCodeActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.et_inviteCode)
    public EditText etInviteCode;
    @BindView(R.id.btn_sendCode)
    public WHawkTimerBtn btnSendCode;
    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;
    @BindView(R.id.btn_login)
    public Button btnLogin;

    /**
     * Watches the listed inputs to drive btnLogin's state; onGetCodeData passes it the invite
     * field as well when an invite code is required.
     */
    public ButtonStateWatcher viewManager;

    /**
     * Starts as the type-1 agreement intent handed to the checkbox span, and is later reassigned
     * to BindPhoneActivity or BanAccountActivity intents. Reassigning the field does not change
     * the intent object the span already received.
     */
    public Intent nextIntent;

    /**
     * Null until initPresenter runs, and every click branch that talks to the server goes through
     * it.
     */
    public CodeLoginPresenter presenter;

    /**
     * Taken from the data flag of a successful send-code reply; until a code has been sent it
     * stays false and login skips the invite check.
     */
    public boolean inviteCodeRequired;//是否需要邀请码

    @Override
    public void initViews() {
        viewManager = new ButtonStateWatcher(btnLogin);
        viewManager.addViews(etPhone, etCode);
        // Type 1 and type 2 open ServiceAgreementActivity for the two linked texts, the agreement
        // and the privacy agreement, inside the checkbox label.
        nextIntent = new Intent(this, ServiceAgreementActivity.class);
        nextIntent.putExtra("type", 1);
        Intent nextIntent2 = new Intent(this, ServiceAgreementActivity.class);
        nextIntent2.putExtra("type", 2);
        CheckBoxSpanHelper.getInstance().setClickSpan(this, cbAgreement, getString(R.string.login_agreement),
                getString(R.string.agreement), getString(R.string.privacy_agreement)
                , nextIntent, nextIntent2);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_login_whit_code);
        // The list is created lazily and shared by the login screens, so a successful validation
        // can finish all of them at once.
        if (ActivityStack.loginAct == null) {
            ActivityStack.loginAct = new LinkedList<Activity>();
        }
        ActivityStack.loginAct.add(this);
    }

    @OnClick({R.id.btn_login, R.id.iv_back, R.id.btn_sendCode, R.id.iv_login_wx, R.id.iv_login_pwd})
    public void OnViewClicked(View view) {
        // Every branch except back and switching to password login first requires the agreement
        // box to be ticked.
        switch (view.getId()) {
            case R.id.btn_sendCode:
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.read_agreement_tip));
                    return;
                }
                // The phone format is checked on the untrimmed text, while the request below sends
                // the trimmed text.
                if (!CommonUtils.isPhone(etPhone.getText().toString())) {
                    showToast(getString(R.string.input_correct_phone));
                    return;
                }
                presenter.getCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_login:
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.login_agreement_remind));
                    return;
                }
                // For example, if the last code reply set inviteCodeRequired to true and the
                // invite field is empty, login stops with a toast. When the flag is false, the
                // invite text is sent as it is, even if empty.
                if (inviteCodeRequired && CommonUtils.isEmpty(etInviteCode.getText().toString())) {
                    showToast(getString(R.string.input_invite_code));
                    return;
                }
                presenter.loginWithCode(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), etInviteCode.getText().toString().trim());
                break;
            case R.id.iv_back:
                finish();
                break;
            // The state "LoginWithCode" passed to jumpToWXAuth is the value handleWechatResponse
            // checks, so only authorization replies started here are acted on.
            case R.id.iv_login_wx:
                if (!cbAgreement.isChecked()) {
                    showToast(getString(R.string.read_agreement_tip));
                    return;
                }
                //跳转到微信授权
                presenter.jumpToWXAuth(this, "LoginWithCode");
                break;
            case R.id.iv_login_pwd:
                // Finishing here replaces this screen with password login instead of stacking the
                // two.
                startActivity(new Intent(LoginWithCodeActivity.this, LoginWithPwdActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void initPresenter() {
        // The observer is tied to this activity's lifecycle, so authorization replies are handled
        // only while the activity is alive.
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).observe(this, respBean -> {
            handleWechatResponse(respBean);
        });

        LoginView2 loginView = new LoginView2() {

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String s) {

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

            @Override
            public void onGetCodeData(MessageCodeBean bean) {
                // In every callback, a code of 0 means success and any other code shows the
                // server's msg.
                if (bean.getCode() == 0) {
                    showCodeSentToast(getString(R.string.send_code_success));
                    inviteCodeRequired = bean.isData();
                    if (bean.isData()) {
                        etInviteCode.setVisibility(View.VISIBLE);
                        // Adds the invite field to the watcher so that btnLogin also depends on
                        // it; the else branch restores the phone-and-code pair.
                        getViewManager().addViews(etPhone, etCode, etInviteCode);
                    } else {
                        etInviteCode.setVisibility(View.GONE);
                        getViewManager().addViews(etPhone, etCode);
                    }
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable.
                    btnSendCode.startDown();
                } else {
                    showCodeError(bean.getMsg());
                }
            }

            @Override
            public void onWXLoginData(LoginBean bean) {
                if (bean.getCode() == 0) {
                    // An account with a phone goes straight to validation; one without it opens
                    // BindPhoneActivity, carrying the alias and token from the login reply.
                    if (bean.getData().isHavePhone()) {
                        getPresenter().validateUser(bean.getData());
                    } else {
                        setNextIntent(new Intent(LoginWithCodeActivity.this, BindPhoneActivity.class));
                        getNextIntent().putExtra("alias", bean.getData().getAlias());
                        getNextIntent().putExtra("token", bean.getData().getToken());
                        startActivity(getNextIntent());
                    }
                } else {
                    showWxLoginError(bean.getMsg());
                }
            }

            @Override
            public void onLoginData(LoginBean bean) {
                if (bean.getCode() == 0) {
                    getPresenter().validateUser(bean.getData());
                } else {
                    showLoginError(bean.getMsg());
                }
            }

            @Override
            public void onValidateUser(VerifyLoginBean bean, LoginBean.DataBean dataBean) {
                if (bean.getCode() == 0) {
                    // A true flag means the account may log in; a false flag clears the cached
                    // user and shows BanAccountActivity with the reply as "data".
                    if (bean.getData().isFlag()) {
                        showLoginSuccessToast(getString(R.string.login_success));
                        //登录成功后 恢复推送
                        if (UserPreferences.getIsOpenPush()) {
                            JPushInterface.resumePush(JuApplication.getInstance().getApplicationContext());
                        }
                        // The user info is saved before refreshData and loadData run, and both
                        // events carry type 1 for their listeners.
                        UserInfoManager.getInstance().saveUserInfo(dataBean);
                        JuApplication.getInstance().refreshData();
                        SessionManager.getInstance().loadData();
                        ChatFragmentEventMessage eventMessage = new ChatFragmentEventMessage();
                        eventMessage.setType(1);
                        EventBus.getDefault().post(eventMessage);
                        ChangeInfoMessage changeInfoMessage = new ChangeInfoMessage();
                        changeInfoMessage.setType(1);
                        EventBus.getDefault().post(changeInfoMessage);
                        // This list includes this activity itself, because initData added it.
                        for (Activity a : ActivityStack.loginAct) {
                            a.finish();
                        }
                    } else {
                        UserInfoManager.getInstance().clearUserInfoCache();
                        setNextIntent(new Intent(LoginWithCodeActivity.this, BanAccountActivity.class));
                        getNextIntent().putExtra("data", bean);
                        startActivity(getNextIntent());
                    }
                } else {
                    showValidateError(bean.getMsg());
                }
            }
        };

        // The presenter gets the view above as its only way to report results back to this screen.
        presenter = new CodeLoginPresenter(loginView);
    }

    private void handleWechatResponse(WechatRespBean respBean) {
        // Replies whose state belongs to another screen are dropped, since several screens can
        // start authorization.
        if (!CommonUtils.equals("LoginWithCode", respBean.getState())) {
            return;
        }
        //权限请求回调
        switch (respBean.getErrCode()) {
            // Only the success case logs in, by passing the returned code to wxLogin; error codes
            // other than the three listed are ignored without a message.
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
    }

    /**
     * The show helpers below all just toast the given text.
     */
    private void showCodeError(String msg) {
        showToast(msg);
    }

    private void showCodeSentToast(String msg) {
        showToast(msg);
    }

    private void showWxLoginError(String msg) {
        showToast(msg);
    }

    private void showLoginError(String msg) {
        showToast(msg);
    }

    private void showValidateError(String msg) {
        showToast(msg);
    }

    private void showLoginSuccessToast(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // The watcher may be null if the activity is destroyed before initViews ran; its views are
        // removed before the base class tears down.
        if (viewManager != null) viewManager.removeViews();
        super.onDestroy();
    }

    public void setInviteCodeRequired(boolean inviteCodeRequired) {
        this.inviteCodeRequired = inviteCodeRequired;
    }

    public ButtonStateWatcher getViewManager() {
        return viewManager;
    }

    public CodeLoginPresenter getPresenter() {
        return presenter;
    }

    public Intent getNextIntent() {
        return nextIntent;
    }

    public void setNextIntent(Intent nextIntent) {
        this.nextIntent = nextIntent;
    }
}
