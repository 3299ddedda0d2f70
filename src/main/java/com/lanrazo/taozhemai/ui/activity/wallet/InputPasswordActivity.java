/*
 * Asks for the payment password, has the server check it, then carries out the operation chosen by
 * the "type" extra: open the add-card screen, unbind a bank card, or unbind Alipay. initViews
 * reads the extras into operationType, token and linkId, and initTitle uses operationType for the
 * heading. The password field's listener feeds validateAndCheckPassword, which stores the value in
 * pwd and asks the presenter to check it. onCheckPassword then branches on operationType, and the
 * unbind callbacks open BankResultActivity with a status and message before closing this screen.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BankEventMessage;
import com.lanrazo.taozhemai.model.wallet.CheckPasswordBean;
import com.lanrazo.taozhemai.views.PasswordText;

import presenter.BankCardPresenter2;

import app.view.BankCardUnbindView;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：输入支付密码页面（银行卡、支付宝解绑,选择银行卡添加功能）
 */
public class InputPasswordActivity extends BaseActivity {


    @BindView(R.id.tv_titleContent)
    public TextView tvTitleContent;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.tv_pwd)
    public PasswordText tvPwd;

    /**
     * Chooses both the heading text and what follows a correct password. It comes from the "type"
     * extra and defaults to 0, a value for which neither initTitle nor onCheckPassword does
     * anything.
     */
    public int operationType = 0;// 操作类型，“1” 表示添加银行卡，“2”表示解绑银行卡，“3”表示解绑支付宝
    /**
     * These come from the "token" and "link_id" extras and are used only by unbindBankCard. Each
     * is null if its extra is absent.
     */
    public String token, linkId;
    public BankCardPresenter2 unbindPresenter;
    /**
     * The last password that passed the local format check. It is kept so the unbind request after
     * a successful check sends the same value the server just accepted.
     */
    public String pwd;
    /**
     * Built by the unbind callbacks: status 1 with the success text, or status 2 with the server
     * or failure message.
     */
    public Intent resultIntent;

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    @Override
    public void initTitle() {
        // Case 3 reuses the bank-card unbind reminder text. Type 0 or any unknown value leaves the
        // layout's own texts in place.
        switch (operationType) {
            case 0:
                break;
            case 1:
                tvTitleContent.setText(getString(R.string.add_bank_card));
                tvRemind.setText(getString(R.string.bind_bank_card_remind));
                break;
            case 2:
                tvTitleContent.setText(getString(R.string.unbind_bank_card));
                tvRemind.setText(getString(R.string.unbind_bank_card_remind));
                break;
            case 3:
                tvTitleContent.setText(getString(R.string.unbind_ali));
                tvRemind.setText(getString(R.string.unbind_bank_card_remind));
                break;
        }
    }

    @Override
    public void initListener() {
        // Runs whenever PasswordText reports a password; that view decides when this fires.
        tvPwd.setPasswordTextListener((pwd) -> {
            // 对支付密码的规则做验证
            validateAndCheckPassword(pwd);
        });
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
       setContentView(R.layout.a_input_password);
        EventBus.getDefault().register(this);
        // initTitle and the check callback both depend on this value, so initTitle shows the right
        // heading only if it runs after this method.
        operationType = getIntent().getIntExtra("type", 0);
        token = getIntent().getStringExtra("token");
        linkId = getIntent().getStringExtra("link_id");
    }

    @Override
    public void initPresenter() {
        // The generic callbacks (toast, progress) are no-ops; errors and connection failures show
        // the message and clear the password field. Other results reach the user through the unbind and
        // check-password callbacks below.
        BankCardUnbindView bankCardUnbindView = new BankCardUnbindView() {
            @Override
            public void onUnbindBankCardSuccess(TempResponse baseBean) {
                // Code 0 means the server accepted the unbind. A BankEventMessage of type 1 is
                // then posted to the default EventBus, and the result screen gets status 1.
                if (baseBean.getCode() == 0) {
                    InputPasswordActivity.this.toast(InputPasswordActivity.this.getString(R.string.unbind_success));
                    BankEventMessage eventMessage = new BankEventMessage();
                    eventMessage.setType(1);
                    EventBus.getDefault().post(eventMessage);
                    resultIntent = new Intent(InputPasswordActivity.this, BankResultActivity.class);
                    resultIntent.putExtra("status", 1);
                    resultIntent.putExtra("content", InputPasswordActivity.this.getString(R.string.unbind_success));
                } else {
                    resultIntent = new Intent(InputPasswordActivity.this, BankResultActivity.class);
                    resultIntent.putExtra("status", 2);
                    resultIntent.putExtra("content", baseBean.getMsg());
                }
                // Both branches end on the result screen and finish this one, so going back from
                // the result does not land on the password entry.
                InputPasswordActivity.this.startActivity(resultIntent);
                InputPasswordActivity.this.finish();
            }

            @Override
            public void onUnbindBankCardFail(String msg) {
                // A failure before any response leads to the same result screen as a rejected
                // unbind, with status 2 and the failure message.
                resultIntent = new Intent(InputPasswordActivity.this, BankResultActivity.class);
                resultIntent.putExtra("status", 2);
                resultIntent.putExtra("content", msg);
                InputPasswordActivity.this.startActivity(resultIntent);
                InputPasswordActivity.this.finish();
            }

            @Override
            public void onCheckPassword(CheckPasswordBean checkPasswordBean) {
                // 校验支付密码结果
                if (checkPasswordBean.getCode() == 0) {
                    if (checkPasswordBean.isData()) {
                        switch (operationType) {
                            case 0:
                                break;
                            // Adding a card needs no further server call: the add screen opens and
                            // this one closes.
                            case 1:
                                // 添加银行卡
                                InputPasswordActivity.this.startActivity(new Intent(InputPasswordActivity.this, AddBankCardActivity.class));
                                InputPasswordActivity.this.finish();
                                break;
                            case 2:
                                // 解绑银行卡
                                unbindPresenter.unbindBankCard(pwd, token, linkId);
                                break;
                            case 3:
                                // 解绑支付宝
                                unbindPresenter.unbindALi(pwd);
                                break;
                        }

                    } else {
                        InputPasswordActivity.this.toast(getString(R.string.pay_password_is_wrong));
                        tvPwd.clear();
                    }
                } else {
                    InputPasswordActivity.this.toast(checkPasswordBean.getMsg());
                    tvPwd.clear();
                }

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String msg) {
                InputPasswordActivity.this.toast(msg);
                tvPwd.clear();
            }

            // toast, dismissPro, showPro and setTitle are empty, so presenter calls to them show
            // nothing. User messages come only from the activity's own toast calls in the other
            // callbacks.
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
                // Sends a connection failure through onError, so it shows the network error text
                // and clears the field.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public void setTitle(String s) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }
        };
        // The presenter keeps this callback object, and every request on this screen goes through
        // it.
        unbindPresenter = new BankCardPresenter2(bankCardUnbindView);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /***
     * 对支付密码的规则做验证
     */
    private void validateAndCheckPassword(String password) {
        // A password that fails CommonUtils.isPayPassword is ignored silently: no request is sent,
        // no message is shown, and the field keeps what was typed.
        if (CommonUtils.isPayPassword(password)) {
            pwd = password;
            unbindPresenter.checkPassword(password);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage event) {

    }

}
