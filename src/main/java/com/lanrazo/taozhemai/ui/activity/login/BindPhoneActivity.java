/*
 * Binds a phone number to an account identified by the alias and token passed in the intent, then
 * checks whether that account is banned. The send-code button asks LoginPresenter for a code, and
 * the reply decides whether an invite code is required. The confirm button validates the input and
 * calls bindPhone; a successful bind triggers validateUser. Replies arrive through the anonymous
 * BindPhoneView built in initPresenter, so initPresenter must run before any click. An unbanned
 * account is saved, announced over EventBus, and every activity in ActivityStack.loginAct is
 * finished; a banned account opens BanAccountActivity instead.
 */
package com.lanrazo.taozhemai.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.eventBus.ChangeInfoMessage;
import com.lanrazo.taozhemai.model.eventBus.ChatFragmentEventMessage;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

import app.view.BindPhoneView;

import base.BaseActivity;

import chat.SessionManager;
import chat.UserInfoManager;

import presenter.LoginPresenter;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import session.UserPreferences;

import stack.ActivityStack;

import utils.CommonUtils;

//绑定手机号
public class BindPhoneActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_send_code)
    public WHawkTimerBtn btnSendCode;
    @BindView(R.id.et_inviteCode)
    public EditText etInviteCode;
    @BindView(R.id.btn_sure)
    public Button btnSure;

    /**
     * Read from the "alias" and "token" extras and passed unchanged to bindPhone.
     */
    public String alias;
    public String token;
    public String phone, code, inviteCode;
    public LoginPresenter presenter;


    /**
     * Set from each successful code reply. While it is true, the invite field must be filled
     * before the confirm button enables and before the click goes through.
     */
    public boolean inviteRequired;
    /**
     * Cleared at every send-code tap and set by the reply that follows. As a result, each
     * successful reply after a tap updates the invite field's visibility.
     */
    public boolean codeSent;




    @OnClick({R.id.iv_pic, R.id.btn_send_code, R.id.btn_sure})
    public void OnViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.iv_pic) {
            finish();

        } else if (i == R.id.btn_send_code) {
            hideInputWindow(this);
            codeSent = false;
            // The trimmed text is stored in phone inside the check; an invalid number stops here
            // and no request is sent.
            if (!CommonUtils.isPhone(phone = etPhone.getText().toString().trim())) {
                showToast(getString(R.string.input_correct_phone));
                return;
            }
            presenter.getBindPhoneVerifyCode(phone, 1);

        } else if (i == R.id.btn_sure) {
            hideInputWindow(this);
            phone = etPhone.getText().toString().trim();
            code = etCode.getText().toString().trim();
            inviteCode = etInviteCode.getText().toString().trim();
            if (!CommonUtils.isPhone(phone)) {
                showToast(getString(R.string.input_correct_phone));
                return;
            }
            if (CommonUtils.isEmpty(code)) {
                showToast(getString(R.string.input_code));
                return;
            }

            // An invite code is demanded only when the latest code reply required one; otherwise
            // the field's trimmed text, which may be empty, is sent.
            if (inviteRequired && CommonUtils.isEmpty(inviteCode)) {
                showToast(getString(R.string.input_code));
                return;
            }

            presenter.bindPhone(alias, token, phone, code,inviteCode);


        }
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Hidden until a code reply says an invite code is required.
        etInviteCode.setVisibility(View.GONE);
        // One watcher serves all three fields, so any edit re-evaluates both buttons in
        // onTextChanged.
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etInviteCode.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnSendCode.setEnabled(CommonUtils.isPhone(etPhone.getText().toString().trim()));
        // The confirm button needs only non-empty text here; the full phone format check happens
        // on click. For example, with a phone and a code entered and inviteRequired false, the
        // button enables even though the invite field is empty. With inviteRequired true, it stays
        // disabled until the invite field has text.
        btnSure.setEnabled(CommonUtils.isNotEmpty(etPhone.getText().toString().trim()) && CommonUtils.isNotEmpty(etCode.getText().toString().trim())  &&(!inviteRequired || CommonUtils.isNotEmpty(etInviteCode.getText().toString().trim())));
    }


    @Override
    public void onDestroy() {
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        btnSendCode.stopDown();
    }

    @Override
    public void initPresenter() {
        BindPhoneView bindPhoneView = new BindPhoneView() {

            @Override
            public void onBindPhoneData(LoginBean result) {
                // A code of 0 means the bind was accepted; the returned user data is then checked
                // for a ban before anything is saved.
                if (result.getCode() == 0) {
                    presenter.validateUser(result.getData());

                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onBindPhoneVerifyCodeData(MessageCodeBean result) {
                if (result.getCode() == 0) {
                    // The boolean data of the code reply is the invite-required flag.
                    inviteRequired = result.isData();
                    //首次发送验证码时根据返回结果决定是否显示邀请码输入框
                    if (!codeSent) {
                        if (inviteRequired) {
                            etInviteCode.setVisibility(View.VISIBLE);
                        } else {
                            etInviteCode.setVisibility(View.GONE);
                        }
                    }
                    codeSent = true;
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable.
                    btnSendCode.startDown();
                    showToast(getString(R.string.send_code_success));
                } else {
                    showToast(result.getMsg());
                }

            }


            @Override
            public void onValidateUser(VerifyLoginBean result, LoginBean.DataBean userInfo) {
                if (result.getCode() == 0) {
                    if (result.getData().isFlag()) {//未封禁则绑定成功,否则跳转到封禁页面
                        showToast("绑定手机号成功");
                        // The user info is stored only after the ban check has passed.
                        UserInfoManager.getInstance().saveUserInfo(userInfo);
                        JuApplication.getInstance().refreshData();
                        SessionManager.getInstance().loadData();


                        // Push is resumed only when the user's preference has it turned on.
                        if (UserPreferences.getIsOpenPush()) {
                            JPushInterface.resumePush(JuApplication.getInstance().getApplicationContext());
                        }
                        ChatFragmentEventMessage mChatFragmentEventMessage = new ChatFragmentEventMessage();
                        mChatFragmentEventMessage.setType(1);
                        EventBus.getDefault().post(mChatFragmentEventMessage);


                        ChangeInfoMessage mChangeInfoMessage = new ChangeInfoMessage();
                        mChangeInfoMessage.setType(1);
                        EventBus.getDefault().post(mChangeInfoMessage);

                        // Finishes every screen registered in loginAct, including this one,
                        // because initData added it.
                        for (Activity mActivity : ActivityStack.loginAct) {
                            mActivity.finish();
                        }
                    } else {
                        // For a banned account, the cached user info is cleared, and the whole
                        // verify result is passed as the "data" extra that BanAccountActivity
                        // reads.
                        UserInfoManager.getInstance().clearUserInfoCache();
                        Intent intent = new Intent(BindPhoneActivity.this, BanAccountActivity.class);
                        intent.putExtra("data", result);
                        startActivity(intent);
                    }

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
        presenter = new LoginPresenter(bindPhoneView);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(Point physicalSize) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_bind_phone);
        alias = getIntent().getStringExtra("alias");
        token = getIntent().getStringExtra("token");
        // The shared list is created on first use. Each login-flow screen adds itself so that a
        // successful bind can close them all.
        if (ActivityStack.loginAct == null) {
            ActivityStack.loginAct = new LinkedList<>();
        }
        ActivityStack.loginAct.add(this);
    }


}
