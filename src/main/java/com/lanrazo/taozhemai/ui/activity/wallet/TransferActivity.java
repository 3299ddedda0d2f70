/*
 * Lets the user send money to a friend or a group. It reads the target from the launching intent
 * and loads the user's balances into a two-entry list of payment sources. The transfer button is
 * enabled only while the amount is non-zero. A tap checks for a pay password, stores the amount
 * and remark, and opens a password dialog. Submitting the password sends the transfer through
 * WalletPresenterImpl, whose callbacks on the anonymous TransferView2 close the screen on success
 * or re-enable the button on failure. A second popup can swap the selected payment source before
 * the password is entered.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.TransferResultBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.views.PayTypeDialogView;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import listener.PayTypeListener;

import presenter.WalletPresenterImpl;

import app.view.TransferView2;

import base.BaseActivity;

import com.lxj.xpopup.XPopup;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import chat.DecimalDigitsInputFilter;

/**
 * Implements TextWatcher so that the amount field can gate the transfer button through
 * onTextChanged.
 */
public class TransferActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickName)
    public TextView tvNickName;
    @BindView(R.id.et_amount)
    public EditText etAmount;
    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.btn_transfer)
    public Button btnTransfer;
    /**
     * 转账类型
     * 1-好友 2-群
     */
    public String transferType;
    /**
     * 群ID
     */
    public String groupId;
    /**
     * Friend id from the intent. Its emptiness picks the default remark in OnViewClicked, and for
     * friend transfers it is both the target id and the record argument of transferCreate.
     */
    public String friendId;
    /**
     * Sent as the record argument of transferCreate only for group transfers (type 2).
     */
    public String recordId;
    public String avatarUrl, nickName;
    public WalletPresenterImpl presenter;
    /**
     * Payment sources shown in the pay-type popup; onGetBalance appends entries to it.
     */
    public List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Source used for the transfer. It stays null until a balance reply succeeds, and while null a
     * transfer tap only shows an error toast.
     */
    public BankListBean.DataBean.ListBean selectedBank;
    /**
     * Balances as returned by the server, kept as strings and placed in the card number field of
     * the source entries so the pay dialog shows them.
     */
    public String bankBalance = "0";
    public String aliBalance = "0";
    /**
     * Reused while the user only dismisses and reopens it. It is set back to null after a password
     * submit or the close button, so the next tap builds a fresh one.
     */
    public ShowPayPasswordDialog payPasswordDialog;
    /**
     * Amount and remark of the latest transfer tap, read when the password is submitted.
     */
    private String pendingAmount, pendingRemark;

    @Override
    public void initParams(Bundle bundle) {
        setContentView(R.layout.a_transfer);
        // The type extra is read here, but initView overwrites transferType from groupId.
        transferType = getIntent().getStringExtra("type");
        groupId = getIntent().getStringExtra("group_id");
        friendId = getIntent().getStringExtra("friendId");
        recordId = getIntent().getStringExtra("id");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        nickName = getIntent().getStringExtra("nickName");
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.transfer));
    }

    @Override
    public void initView() {
        // Created only once; onGetBalance adds to this list rather than replacing it.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        // An empty group id means a friend transfer (type 1), and only then is the friend's
        // profile fetched to refresh the avatar and name first set from the intent extras below.
        // presenter must already exist here, so initPresenter has to run before initView.
        if (CommonUtils.isEmpty(groupId)) {
            transferType = "1";
            presenter.getFriendInfoById(UserPreferences.getAlias(), UserPreferences.getToken(), friendId);
        } else {
            transferType = "2";
        }
        // Starts disabled; onTextChanged enables it once a non-zero amount is typed.
        btnTransfer.setEnabled(false);
        ImageLoader.setCircleHeadImg(avatarUrl, ivAvatar);
        tvNickName.setText(nickName);
        // LengthFilter(8) caps the amount text at 8 characters, decimal point included;
        // DecimalDigitsInputFilter gets 2 as its digit argument.
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2),
                new InputFilter.LengthFilter(8)});
        etAmount.addTextChangedListener(this);
        // The balance reply creates the payment sources and the default selectedBank; until it
        // succeeds, a transfer tap ends with a toast.
        presenter.getBalance();
    }

    @Override
    public void initPresenter() {
        // Only dismissPro and the business callbacks do work; the other view hooks are empty, so
        // toasts and connection errors raised through them show nothing.
        TransferView2 mainView = new TransferView2() {
            @Override
            public void toast(String msg) {
            }

            @Override
            public void setTitle(String title) {
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {
            }

            @Override
            public void showPro() {
            }

            @Override
            public void dismissPro() {
                dismissProgress();
            }

            @Override
            public void onError(TempErrorCode errorCode, String msg) {

            }

            @Override
            public void onTransferCreate(RechargeBean bean) {
                // Code 0 is success and closes the screen. Any other code shows the server message
                // and re-enables the button that was disabled at the tap.
                if (bean.getCode() == 0) {
                    finish();
                } else {
                    showToast(bean.getMsg());
                    btnTransfer.setEnabled(true);
                }
            }

            @Override
            public void onGetBalance(UserBalanceBean bean) {
                if (bean.getCode() == 0) {
                    bankBalance = bean.getData().getBank();
                    aliBalance = bean.getData().getAli();
                    // Builds two entries in fixed order: index 0 is the ali_small_change source
                    // with pay code 3, and index 1 is the balance source with pay code 2.
                    for (int m = 0; m < 2; m++) {
                        switch (m) {
                            case 0://支付宝零钱
                                BankListBean.DataBean.ListBean bean1 = new BankListBean.DataBean.ListBean();
                                bean1.setBankName(getString(R.string.ali_small_change));
                                bean1.setBankImg(R.drawable.ic_ali_pay);
                                bean1.setCardToken("");
                                bean1.setPayCode(3);
                                bean1.setCardNo(aliBalance);
                                bankList.add(bean1);
                                break;
                            case 1://余额
                                BankListBean.DataBean.ListBean balanceBean = new BankListBean.DataBean.ListBean();
                                balanceBean.setBankName(getString(R.string.small_change_));
                                balanceBean.setBankImg(R.drawable.ic_balance);
                                balanceBean.setCardToken("");
                                balanceBean.setPayCode(2);
                                balanceBean.setCardNo(bankBalance);
                                bankList.add(balanceBean);
                                break;
                        }
                    }
                    // Picks index 0 of bankList as the default source.
                    selectedBank = bankList.get(0);

                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onTransferResultQuery(TransferResultBean msg) {

            }

            @Override
            public void onFriendInfoById(FriendInfoBean bean) {
                // Shows the friend's remark when set, else the nickname. On a failed reply it
                // falls back to the cached member map, keyed by the friend_chat_window_id string
                // formatted with friendId, and keeps the intent values if no entry exists.
                if (bean.getCode() == 0) {
                    ImageLoader.setCircleHeadImg(bean.getData().getAvatarUrl(), ivAvatar);
                    tvNickName.setText(CommonUtils.isEmpty(bean.getData().getFriendRemark()) ? bean.getData().getNickName() : bean.getData().getFriendRemark());
                } else {
                    Map<String, MemberBeanRealm> memberMap = JuApplication.getInstance().getMemberMap();
                    MemberBeanRealm realm = memberMap.get(getString(R.string.friend_chat_window_id, friendId));
                    if (realm != null) {
                        ImageLoader.setCircleHeadImg(realm.getAvatarUrl(), ivAvatar);
                        tvNickName.setText(CommonUtils.isEmpty(realm.getFriendRemark()) ? realm.getNickName() : realm.getFriendRemark());
                    }
                }
            }
        };
        presenter = new WalletPresenterImpl(mainView);
    }

    @OnClick({R.id.ll_back, R.id.btn_transfer})
    public void OnViewClicked(View v) {

        // Both bound views route here. The transfer branch checks, in this order, that the balance
        // is loaded, a pay password exists and an amount was typed.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_transfer:
                if (selectedBank == null) {
                    showToast("获取余额失败，请稍后重试");
                    return;
                }
                // Without a pay password the user is sent to PayPasswordActivity and no transfer
                // starts.
                if (UserPreferences.getIsHavePayPassword()) {
                    String amount = etAmount.getText().toString().trim();
                    if (CommonUtils.isEmpty(amount)) {
                        showToast("请输入转账金额");
                        return;
                    }
                    String remark = etRemark.getText().toString().trim();
                    // An empty remark is replaced: with no friendId it becomes the transfer_to
                    // text with nickName, otherwise a fixed placeholder text.
                    if (CommonUtils.isEmpty(remark)) {
                        if (CommonUtils.isEmpty(friendId)) {
                            remark = getString(R.string.transfer_to, nickName);
                        } else {
                            remark = "添加转账说明";
                        }
                    }
                    // Disabled so a second tap cannot open another dialog. The password dialog's
                    // onDismiss and a failed transferCreate reply turn it back on.
                    btnTransfer.setEnabled(false);
                    // Stored because the dialog may be reused from an earlier tap, and its
                    // password callback reads these fields, not the arguments of the call that
                    // built it.
                    pendingAmount = amount;
                    pendingRemark = remark;
                    showTransferDialog(amount, remark);
                } else {
                    startActivity(new Intent(this, PayPasswordActivity.class));
                }

                break;
        }
    }

    /**
     * 显示输入支付密码弹框
     *
     * @param transferAmount 转账金额
     */
    public final void showTransferDialog(String transferAmount, String remark) {
        // A new dialog is built only when none is held; otherwise the held one just gets the
        // current source and amount and is shown again.
        if (payPasswordDialog == null) {
            // Without a source, another balance request is sent and no dialog appears, so the user
            // must tap again after the reply arrives.
            if (selectedBank == null) {
                presenter.getBalance();
                return;
            }
            payPasswordDialog = ShowPayPasswordDialog.getDialog(this);
            payPasswordDialog.setButtonText(getString(R.string.transfer))
                    .showSendCode(1)
                    .showRightMore(true)
                    .setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {
                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onPasswordClick(String password) {
                            // Pay code 1 needs an opened account. Without one the user goes to
                            // VerifiedActivity and the dialog reference is kept.
                            if (selectedBank.getPayCode() == 1) {
                                if (!UserPreferences.getIsOpenAccount()) {
                                    startActivity(new Intent(TransferActivity.this, VerifiedActivity.class));
                                    return;
                                }
                            }
                            updateProgress(false, "");
                            // The target id is groupId when set, else friendId; the record
                            // argument is friendId for type 1 and recordId for type 2. Example: a
                            // group transfer with group_id G and id R sends G and R, while a
                            // friend transfer with friendId F sends F twice.
                            presenter.transferCreate(UserPreferences.getAlias(), UserPreferences.getToken(), pendingAmount,
                                    transferType, CommonUtils.isEmpty(groupId) ? friendId : groupId,
                                    CommonUtils.equals(transferType, "1") ? friendId : recordId,
                                    pendingRemark, password, 3, "", selectedBank.getPayCode());
                            // Cleared so the next tap builds a new dialog instead of reusing this
                            // one.
                            payPasswordDialog = null;
                        }

                        @Override
                        public void onCloseClick() {
                            payPasswordDialog = null;
                        }

                        @Override
                        public void onDismiss() {
                            // Runs on any dismiss, so the button comes back even when the user
                            // cancels.
                            btnTransfer.setEnabled(true);
                        }

                        @Override
                        public void onChoosePayTypeClick(String str) {
                            // Opens the source picker, whose dismiss callback reopens this dialog.
                            showPayTypeDialog();
                        }
                    })
                    .setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.transfer))))
                    .setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), transferAmount)
                    .setPayCanceledOnTouchOutside(false)
                    .show();
        } else {
            // transferAmount only updates the displayed amount here; the submitted amount is still
            // pendingAmount.
            payPasswordDialog.setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), transferAmount)
                    .show();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnTransfer.setEnabled(!CommonUtils.isEmpty(s.toString()) && CommonUtils.toDouble(s.toString()) != 0);
    }

    /**
     * 选择支付方式弹框
     */
    public final void showPayTypeDialog() {
        // The picker changes selectedBank directly. On dismiss it reopens the password dialog with
        // the current amount text and a remark that defaults to input_red_packet_remark. Those
        // arguments change only what the dialog shows, because the submit uses pendingAmount and
        // pendingRemark.
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(new PayTypeDialogView(this, new PayTypeListener() {
                    @Override
                    public void onDismissDialog() {
                        showTransferDialog(etAmount.getText().toString().trim(), CommonUtils.isEmpty(etRemark.getText().toString().trim())
                                ? getString(R.string.input_red_packet_remark) : etRemark.getText().toString().trim());
                    }

                    @Override
                    public void onChooseTypeClick(BankListBean.DataBean.ListBean bankBean) {
                        // The selection takes effect at once. Picking a pay code 1 source without
                        // an opened account also opens VerifiedActivity, and the same check
                        // repeats at password submit.
                        selectedBank = bankBean;
                        if (selectedBank.getPayCode() == 1) {
                            if (!UserPreferences.getIsOpenAccount()) {
                                startActivity(new Intent(TransferActivity.this, VerifiedActivity.class));
                            }
                        }
                    }
                }, bankList, selectedBank))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen so it does not outlive the activity window.
        dismissPayPasswordDialog();
    }

    /**
     * Dismisses the dialog only if it is showing, then drops any held reference so a later tap
     * builds a new one.
     */
    public final void dismissPayPasswordDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }
}
