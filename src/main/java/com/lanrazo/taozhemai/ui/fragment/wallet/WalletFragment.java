/*
 * Shows the wallet's bank and Ali balances and sends each button tap to the right screen after
 * checking the account state stored in UserPreferences. Every bank action first needs an opened
 * account and then a pay password. Every Ali action first needs a pay password and then a bound
 * Ali account. Binding runs in several steps: presenter.getALiAuth, then AlipayManager.alipayAuth,
 * then presenter.aLiAuth, with the results arriving in the AliPayAuthView built in initPresenter.
 * EventBus messages can clear the binding or reload the balances. initPresenter must run before
 * initData, which registers with EventBus; onDestroy unregisters.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.AliPayAuthView;

import butterknife.BindView;
import butterknife.OnClick;

import chat.AlipayManager;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BalanceEventMessage;
import com.lanrazo.taozhemai.model.eventBus.BankEventMessage;
import com.lanrazo.taozhemai.model.wallet.ALiAuthBean;
import com.lanrazo.taozhemai.model.wallet.ALiBindBean;
import com.lanrazo.taozhemai.model.wallet.AuthResult;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.BankCardListActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.InputPasswordActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.PayPasswordActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.RechargeActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.WalletPresenter;

import session.UserPreferences;

import utils.CommonUtils;

public class WalletFragment extends BaseFragment {

    @BindView(R.id.tv_bankCardBalance)
    public TextView tvBankCardBalance;

    @BindView(R.id.tv_aliBind)
    public TextView tvAliBind;
    @BindView(R.id.tv_aliBalance)
    public TextView tvAiBalance;
    /**
     * Balance strings passed to the recharge and withdraw screens; they stay "0" until a
     * successful onGetBalance overwrites them.
     */
    public String bankBalance = "0";
    public String aliBalance = "0";
    /**
     * Shared across click cases; each case builds a new Intent before using it.
     */
    public Intent intent;
    public WalletPresenter presenter;

    @OnClick({R.id.tv_bankCard, R.id.tv_bankCardRecharge, R.id.tv_bankCardWithdraw, R.id.tv_aliBind, R.id.tv_aliRecharge, R.id.tv_aliWithdraw})
    @SuppressLint("NonConstantResourceId")
    public void OnViewClicked(View view) {
        // Within each case, the first failed check shows a toast, may open a setup screen and
        // returns, so later checks are skipped. For example, a user with no opened account who
        // taps tv_bankCard is sent to VerifiedActivity, even if they also have no pay password.
        switch (view.getId()) {
            case R.id.tv_bankCard:
                if (!UserPreferences.getIsOpenAccount()) {
                    showToast(getString(R.string.set_verified_remind));
                    startActivity(new Intent(getActivity(), VerifiedActivity.class));
                    return;
                }
                if (!UserPreferences.getIsHavePayPassword()) {
                    showToast(getString(R.string.set_pay_password_remind));
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), BankCardListActivity.class));
                break;
            // Unbound users start the authorization flow through the presenter; bound users open
            // InputPasswordActivity with type 3.
            case R.id.tv_aliBind:
                if (!UserPreferences.getIsHavePayPassword()) {
                    showToast(getString(R.string.set_pay_password_remind));
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                if (!UserPreferences.getIsHaveALi()) {
                    presenter.getALiAuth();
                } else {
                    intent = new Intent(getActivity(), InputPasswordActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            // Bank withdraw and bank recharge both send type 1 with the bank balance; the Ali
            // versions below send type 2 with the Ali balance.
            case R.id.tv_bankCardWithdraw:
                if (!UserPreferences.getIsOpenAccount()) {
                    showToast(getString(R.string.set_verified_remind));
                    startActivity(new Intent(getActivity(), VerifiedActivity.class));
                    return;
                }
                if (!UserPreferences.getIsHavePayPassword()) {
                    showToast(getString(R.string.set_pay_password_remind));
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), WithdrawActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("amount", bankBalance);
                startActivity(intent);
                break;
            case R.id.tv_bankCardRecharge:
                if (!UserPreferences.getIsOpenAccount()) {
                    showToast(getString(R.string.set_verified_remind));
                    startActivity(new Intent(getActivity(), VerifiedActivity.class));
                    return;
                }
                if (!UserPreferences.getIsHavePayPassword()) {
                    showToast(getString(R.string.set_pay_password_remind));
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("amount", bankBalance);
                startActivity(intent);
                break;
            // Without a bound Ali account this only shows a toast; unlike tv_aliBind, it opens no
            // screen.
            case R.id.tv_aliRecharge:
                if (!UserPreferences.getIsHavePayPassword()) {
                    showToast(getString(R.string.set_pay_password_remind));
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                if (!UserPreferences.getIsHaveALi()) {
                    showToast(getString(R.string.bind_ali_remind));
                    return;
                }
                intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("amount", aliBalance);
                startActivity(intent);
                break;
            case R.id.tv_aliWithdraw:
                if (!UserPreferences.getIsHavePayPassword()) {
                    showToast(getString(R.string.set_pay_password_remind));
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                if (!UserPreferences.getIsHaveALi()) {
                    showToast(getString(R.string.bind_ali_remind));
                    return;
                }
                intent = new Intent(getActivity(), WithdrawActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("amount", aliBalance);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        // EventBus rejects registering the same subscriber twice, so initData must run only once
        // before each matching unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The label comes from the stored binding flag: R.string.unbundle when bound,
        // R.string.unbind when not.
        tvAliBind.setText(getString(UserPreferences.getIsHaveALi() ? R.string.unbundle : R.string.unbind));
        // The result arrives asynchronously in onGetBalance.
        presenter.getBalance();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, null);

    }

    @Override
    public void initPresenter() {
        AliPayAuthView aliPayAuthView = new AliPayAuthView() {
            @Override
            public void onGetBalance(UserBalanceBean content) {
                // On code 0 both balances are stored for later clicks and shown; otherwise they
                // keep their previous values and the server message is toasted.
                if (content.getCode() == 0) {
                    bankBalance = content.getData().getBank();
                    aliBalance = content.getData().getAli();
                    tvAiBalance.setText(aliBalance);
                    tvBankCardBalance.setText(bankBalance);
                } else {
                    showToast(content.getMsg());
                }
            }

            @Override
            public void onGetALiAuth(ALiAuthBean authBean) {
                if (authBean.getCode() == 0) {
                    // Passes the server's authorization data on to AlipayManager, and the callback
                    // receives the AuthResult.
                    AlipayManager.getInstance().alipayAuth(getActivity(), authBean.getData(), new AlipayManager.AuthCallback() {
                        @Override
                        public void callBack(AuthResult result) {
                            // Binding continues only when the result status is "9000" and the
                            // result code is "200"; any other pair is converted to ints and turned
                            // into an error message by getErrorMsg.
                            if (CommonUtils.equals(result.getResultStatus(), "9000") && CommonUtils.equals(result.getResultCode(), "200")) {
                                presenter.aLiAuth(result.getAuthCode(), result.getUser_id());
                            } else {
                                showToast(result.getErrorMsg(CommonUtils.toInt(result.getResultStatus()), CommonUtils.toInt(result.getResultCode())));
                            }
                        }
                    });
                } else {
                    showToast(authBean.getMsg());
                }


            }

            @Override
            public void OnALiAuth(ALiBindBean bindBean) {
                // On code 0 the stored binding flag and name are updated to match the label. If no
                // pay password is set yet, the user is sent straight to PayPasswordActivity.
                if (bindBean.getCode() == 0) {
                    showToast(getString(R.string.bind_success));
                    tvAliBind.setText(getString(R.string.unbundle));
                    UserPreferences.saveIsHaveALi(true);
                    UserPreferences.saveALiName(bindBean.getData().getAlipayName());
                    if (!UserPreferences.getIsHavePayPassword()) {
                        startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    }
                } else {
                    showToast(bindBean.getMsg());
                }
            }

            @Override
            public void toast(String s) {

            }

            @Override
            public void setTitle(String pTitle) {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode pErrorCo, String pErrMsg) {

            }
        };
        presenter = new WalletPresenter(aliPayAuthView);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, matching the registration made in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 类型 1 清除支付宝绑定，类型 2 刷新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage event) {
        // Clearing the binding updates the label, the stored flag and the stored name together, so
        // a later tap on tv_aliBind starts a new authorization.
        if (event.getType() == 1) {
            tvAliBind.setText(getString(R.string.unbind));
            UserPreferences.saveIsHaveALi(false);
            UserPreferences.saveALiName("");
        } else if (event.getType() == 2) {
            // Reloads the balances through the presenter; the null check skips the request if the
            // presenter has not been created.
            if (presenter != null) {
                presenter.getBalance();
            }
        }
    }

    /**
     * 类型 0 刷新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceEventMessage event) {
        // Only type 0 reloads the balances; any other type of this message is ignored.
        if (event.getType() == 0) {
            if (presenter != null) {
                presenter.getBalance();
            }
        }
    }
}
