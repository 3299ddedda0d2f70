/*
 * A screen for sending a red packet to a single friend, whose id arrives as the "friendId" intent
 * extra. initPresenter builds a BalanceView callback for WalletPresenter3, and initView uses that
 * presenter to request balances, so initPresenter must run first. A successful balance reply fills
 * bankList with two payment sources and selects the first. The send button checks its
 * preconditions and opens a reusable password dialog, and that dialog's confirm callback calls
 * redPacketCreate. selectedBank, payPasswordDialog and coverType are shared between the click
 * handler, the dialogs and EventBus events.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.SendRedPacketEventMessage;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.views.PayTypeDialogView;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import listener.PayTypeListener;

import presenter.WalletPresenter3;

import app.view.BalanceView;

import base.BaseActivity;

import com.lxj.xpopup.XPopup;

import chat.DecimalDigitsInputFilter;

import session.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the TextWatcher on etAmount, so every edit to the amount updates the preview
 * text and the send button's enabled state.
 */
public class SendRedPacketToFriendActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_amount)
    public EditText etAmount;
    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.btn_sendPacket)
    public Button btnSendPacket;
    /**
     * Created in initPresenter; initView and the send path both call it, so it must exist before
     * initView runs.
     */
    public WalletPresenter3 presenter;
    /** 银行卡余额 */
    public String bankBalance = "0";
    /** 支付宝余额 */
    public String aliBalance = "0";
    /**
     * Non-null while an instance is kept for reuse. It is set back to null on confirm, on close
     * and in onPause, so the next send builds a fresh dialog.
     */
    public ShowPayPasswordDialog payPasswordDialog;
    /**
     * The payment sources offered by the pay-type chooser. It is filled only by onGetBalance,
     * which appends two entries per successful reply.
     */
    public List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Null until the first successful balance reply. Until then, sending is blocked and the
     * balance is requested again.
     */
    public BankListBean.DataBean.ListBean selectedBank;
    /**
     * The recipient id taken from the intent. It is passed to redPacketCreate as the target, and
     * an empty value makes the send click return without any message.
     */
    public String alias;
    /** 红包封面类型 */
    public int coverType;

    /**
     * The send path checks in this order: balances loaded, pay password set, recipient present,
     * non-zero amount. It then disables the button so repeated taps cannot open more dialogs, and
     * the dialog's onDismiss or the create result turns it back on.
     */
    @OnClick({R.id.btn_sendPacket, R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendPacket:
                // 获取余额
                if (selectedBank == null) {
                    showMessage("获取余额失败，请稍后重试");
                    // Requests balances again, so a later tap can go through once onGetBalance has
                    // set selectedBank.
                    presenter.getBalance();
                    return;
                }
                // 是否设置了密码
                if (!UserPreferences.getIsHavePayPassword()) {
                    // Sends the user off to set a pay password and abandons this send.
                    startActivity(new Intent(this, PayPasswordActivity.class));
                    return;
                }

                if (CommonUtils.isEmpty(alias)) {
                    return;
                }

                // 是否输入了金额
                if (CommonUtils.isEmpty(etAmount.getText().toString().trim())
                        || CommonUtils.toDouble(etAmount.getText().toString().trim()) == 0) {
                    // Reached when the trimmed amount is empty or numerically zero.
                    showMessage(getString(R.string.input_amount));
                    return;
                }

                // 未填写备注时使用默认备注
                String packetType = etRemark.getText().toString().trim();
                // An empty remark falls back to the default remark string, and that string is what
                // is sent.
                if (CommonUtils.isEmpty(etRemark.getText().toString().trim())) {
                    packetType = getString(R.string.input_red_packet_remark);
                }

                if (selectedBank == null) {
                    showMessage(getString(R.string.get_balance_fail));
                    presenter.getBalance();
                    return;
                }

                // Disabled here and re-enabled by the password dialog's onDismiss or by
                // onRedPacketCreate.
                btnSendPacket.setEnabled(false);
                showPayPasswordDialog(etAmount.getText().toString().trim(), packetType);

                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    @Override
    public void initView() {

        EventBus.getDefault().register(this);

        etAmount.addTextChangedListener(this);
        // 设置过滤器，金额输入限制,过滤小数点后的两位
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(6)});

        // Starts disabled; onTextChanged enables it once a non-zero amount is typed.
        btnSendPacket.setEnabled(false);
        if (bankList == null) {
            bankList = new ArrayList<>();
        }

        // Fetches balances; the reply arrives in onGetBalance, which builds the payment list.
        presenter.getBalance();
    }

    @Override
    public void updateViewState() {
        tv_title.setText(getString(R.string.send_red_packet));
    }


    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_send_red_packet_to_friend);
        // Read here so the recipient is known before any click can happen.
        alias = getIntent().getStringExtra("friendId");
    }



    @Override
    public void initPresenter() {
        BalanceView view = new BalanceView() {
            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {
                // Hides the progress indicator that onPasswordClick shows before calling
                // redPacketCreate.
                dismissProgress();
            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void showConnectionError() {
                // Routes connection failures through onError, so they appear as the network error
                // message.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode code, String message) {
                showMessage(message);
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void onGetBalance(UserBalanceBean bean) {
                // A code of 0 means success; any other code just shows the server message and
                // leaves selectedBank unchanged.
                if (bean.getCode() == 0) {
                    bankBalance = bean.getData().getBank();
                    aliBalance = bean.getData().getAli();
                    // Appends the Alipay change entry (payCode 3) and then the general change
                    // entry (payCode 2). Each entry stores its balance in the card-number field,
                    // which the dialogs display as the pay line.
                    for (int i = 0; i < 2; i++) {
                        switch (i) {
                            case 0:
                                // 支付宝零钱
                                BankListBean.DataBean.ListBean aliPay = new BankListBean.DataBean.ListBean();
                                aliPay.setBankName(getString(R.string.ali_small_change));
                                aliPay.setBankImg(R.drawable.ic_ali_pay);
                                aliPay.setCardToken("");
                                aliPay.setPayCode(3);
                                aliPay.setCardNo(aliBalance);
                                bankList.add(aliPay);
                                break;
                            case 1:
                                // 通用零钱
                                BankListBean.DataBean.ListBean smallChange = new BankListBean.DataBean.ListBean();
                                smallChange.setBankName(getString(R.string.small_change_));
                                smallChange.setBankImg(R.drawable.ic_balance);
                                smallChange.setCardToken("");
                                smallChange.setPayCode(2);
                                smallChange.setCardNo(bankBalance);
                                bankList.add(smallChange);
                                break;
                        }
                    }
                    // Index 0 is the first entry appended, so on the first reply the default
                    // payment source is the Alipay change entry.
                    selectedBank = bankList.get(0);
                } else {
                    showMessage(bean.getMsg());
                }
            }

            @Override
            public void onRedPacketCreate(RechargeBean bean) {
                // Success closes the screen; failure shows the message. In both cases the button
                // is re-enabled so the user can retry.
                if (bean.getCode() == 0) {
                    finish();
                } else {
                    showMessage(bean.getMsg());
                }
                btnSendPacket.setEnabled(true);
            }
        };

        presenter = new WalletPresenter3(view);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendRedPacketEventMessage message) {
        // Delivered on the main thread. Type 1 is ignored, and type 2 stores the cover type that
        // the next redPacketCreate call sends.
        switch (message.getType()) {
            case 1:
                break;
            case 2:
                // 红包封面类型
                coverType = message.getCoverType();
                break;
        }
    }

    /**
     * 显示支付方式选择框
     */
    public final void showPayTypeDialog() {
        // The popup is destroyed on dismiss, so each call builds a new PayTypeDialogView from the
        // current bankList and selectedBank.
        new XPopup.Builder(this)
                .autoOpenSoftInput(Boolean.FALSE)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(new PayTypeDialogView(this, new PayTypeListener() {
                    @Override
                    public void onChooseTypeClick(BankListBean.DataBean.ListBean bankBean) {
                        // The choice replaces selectedBank at once. For payCode 1 without an
                        // opened account, VerifiedActivity is started, but the selection is still
                        // kept.
                        selectedBank = bankBean;
                        // 银行卡支付
                        if (selectedBank.getPayCode() == 1) {
                            if (!UserPreferences.getIsOpenAccount()) {
                                startActivity(new Intent(SendRedPacketToFriendActivity.this, VerifiedActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onDismissDialog() {
                        // 重新显示支付密码框
                        showPayPasswordDialog(etAmount.getText().toString().trim(),
                                CommonUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.input_red_packet_remark)
                                        : etRemark.getText().toString().trim());
                    }
                }, bankList, selectedBank)).show();
    }

    /**
     * Reuses an existing dialog and only refreshes its payment line and amount. onPasswordClick
     * reads the current amount and remark from the input fields when it sends.
     */
    public final void showPayPasswordDialog(String amount, String type) {
        // Built only when no instance is kept; the listener and content below are attached once
        // per instance.
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.getDialog(this);
            // 校验密码
            payPasswordDialog.setButtonText(getString(R.string.transfer))
                    .showSendCode(1)
                    .showRightMore(true)
                    .setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {
                        @Override
                        public void onPasswordClick(String pwd) {
                            // 银行卡支付
                            if (selectedBank.getPayCode() == 1) {
                                // 未开户
                                if (!UserPreferences.getIsOpenAccount()) {
                                    startActivity(new Intent(SendRedPacketToFriendActivity.this, VerifiedActivity.class));
                                    return;
                                }
                            }

                            // 是否设置了密码
                            if (!UserPreferences.getIsHavePayPassword()) {
                                startActivity(new Intent(SendRedPacketToFriendActivity.this, PayPasswordActivity.class));
                                return;
                            }
                            // 创建红包
                            String curAmount = etAmount.getText().toString().trim();
                            String curType = CommonUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.input_red_packet_remark)
                                    : etRemark.getText().toString().trim();
                            // Shown before the request; dismissPro hides it when the presenter
                            // finishes.
                            showProgress(false, "");
                            // Sends the caller's alias and token from UserPreferences, the amount,
                            // the recipient alias, the remark, the entered password, coverType and
                            // the chosen payCode.
                            presenter.redPacketCreate(UserPreferences.getAlias(), UserPreferences.getToken(), 1, 1, curAmount, "", "1",
                                    alias, "", curType, pwd, 3, "", coverType,
                                    selectedBank.getPayCode());
                            // Drops the instance so the next send creates a new dialog instead of
                            // reusing this one.
                            payPasswordDialog = null;
                        }

                        @Override
                        public void onCloseClick() {
                            payPasswordDialog = null;
                        }

                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onChoosePayTypeClick(String payType) {
                            // Opens the chooser; closing it calls onDismissDialog, which shows the
                            // password dialog again.
                            showPayTypeDialog();
                        }

                        @Override
                        public void onDismiss() {
                            // The only place the dialog hands the send button back, covering both
                            // cancel and close.
                            btnSendPacket.setEnabled(true);
                        }
                    })
                    .setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.red_packet))))
                    .setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount)
                    .setPayCanceledOnTouchOutside(false)
                    .show();
        } else {
            // The reused dialog keeps its original listener and content; only the pay line and
            // amount are refreshed.
            payPasswordDialog.setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount)
                    .show();
        }
    }

    @Override
    public void onPause() {
        // Dismisses the dialog and clears it before pausing, so the next send builds a new dialog.
        dismissPayPasswordDialog();
        super.onPause();
    }

    public final void dismissPayPasswordDialog() {
        // Dismisses the dialog only if it is showing, but clears the reference either way.
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                //取消显示
                payPasswordDialog.dismiss();
            }
            //销毁
            payPasswordDialog = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty, non-zero value is mirrored into tvAmount and enables sending; anything else
        // shows "0.00" and disables it. For example, typing "5" shows "5", and clearing the field
        // shows "0.00".
        if (!CommonUtils.isEmpty(s.toString()) && CommonUtils.toDouble(s.toString()) != 0) {
            tvAmount.setText(s.toString());
            btnSendPacket.setEnabled(true);
        } else {
            tvAmount.setText("0.00");
            btnSendPacket.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // ignore
    }
}
