/*
 * Collects a count and a total amount for a random-split group red packet, checks them live as
 * either field changes, and sends the packet through the presenter after a pay password is
 * entered. The payment sources come from a sticky SendRedPacketEventMessage of type 1, which fills
 * bankList with two balance entries and picks the first as selectedBank. A send click validates
 * the inputs and disables the button, then shows the password dialog. Submitting the password
 * calls redPacketCreate, and onRedPacketCreate finishes the host activity when the result code is
 * 0. In remark mode the input area is hidden and only the given remark text is shown.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.lanrazo.taozhemai.ui.activity.wallet.PayPasswordActivity;
import com.lanrazo.taozhemai.views.PayTypeDialogView;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import org.greenrobot.eventbus.EventBus;

import presenter.WalletPresenter3;

import app.view.BalanceView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import session.UserPreferences;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import chat.DecimalDigitsInputFilter;

import com.lxj.xpopup.XPopup;

import listener.PayTypeListener;

/**
 * 文件描述：群拼手气红包
 */
public class LuckRedPickerFragment extends BaseFragment implements TextWatcher {
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.et_redPickerCount)
    public EditText etRedPickerCount;
    @BindView(R.id.tv_groupMemberCount)
    public TextView tvGroupMemberCount;
    @BindView(R.id.et_totalAmount)
    public EditText etTotalAmount;
    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.btn_sendPicker)
    public Button btnSendPicker;
    @BindView(R.id.fl_remark)
    public FrameLayout flRemark;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;

    /**
     * Payment sources offered in the pay type popup; each type-1 event appends two entries, and
     * the list is created empty in initView if still null.
     */
    public List<BankListBean.DataBean.ListBean> bankList;
    public String groupId;
    public int memberCount;
    /**
     * When true, initView hides llContent and shows flRemark with remark; the send logic itself
     * does not check this flag.
     */
    public boolean isRemarkMode;
    public String remark;
    public WalletPresenter3 redPacketPresenter;
    /**
     * Stays null until a type-1 event arrives, and a send click is refused with a toast while it
     * is null; the pay type popup can replace it with any entry of bankList.
     */
    public BankListBean.DataBean.ListBean selectedBank;
    /**
     * Reused while non-null; onDismiss, onCloseClick, a password submit and onPause all set it
     * back to null, so the next send builds a new dialog.
     */
    public ShowPayPasswordDialog payPasswordDialog;
    //用户信息
    public String balance = "0";
    /**
     * Both balances stay "0" until the event supplies them, and they are shown as the card number
     * of the two event-built entries.
     */
    public String aliBalance = "0";

    @Override
    public void initView() {
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        // The arguments bundle carries the same values the factory writes into the fields, so
        // reading it here restores them when the framework recreates the fragment without the
        // factory.
        if (null != getArguments()) {
            groupId = getArguments().getString("groupId");
            memberCount = getArguments().getInt("memberCount");
            isRemarkMode = getArguments().getBoolean("isRemarkMode");
            remark = getArguments().getString("remark");
        }
        // Registration takes the sticky type-1 SendRedPacketEventMessage, whether it arrived before
        // or comes after; only that event sets selectedBank. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        llContent.setVisibility(isRemarkMode ? View.GONE : View.VISIBLE);
        flRemark.setVisibility(isRemarkMode ? View.VISIBLE : View.GONE);
        tvRemark.setText(isRemarkMode ? remark : "");
        // Only onTextChanged or a finished send enables the button again, so an untouched form
        // cannot be submitted.
        btnSendPicker.setEnabled(false);
        etRedPickerCount.addTextChangedListener(this);
        etTotalAmount.addTextChangedListener(this);
        // The length filter caps the count at three characters (at most 999); the limit of 100 is
        // enforced in onTextChanged, not by the filter.
        etRedPickerCount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0), new InputFilter.LengthFilter(3)});
        // The total is capped at eight characters including any decimal point.
        etTotalAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        tvGroupMemberCount.setText(getString(R.string.group_members_count,
                CommonUtils.toString(memberCount)));
    }

    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_luck_red_packet, null);
    }

    @Override
    public void initPresenter() {
        // Of these callbacks, only dismissPro and onRedPacketCreate act; the rest are empty, and
        // checkNetWork returns null.
        this.redPacketPresenter = new WalletPresenter3(new BalanceView() {

            @Override
            public void showConnectionError() {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {
                hideLoading();
            }

            @Override
            public void onError(TempErrorCode errorCode, String info) {

            }

            @Override
            public void onGetBalance(UserBalanceBean userBalanceBean) {

            }

            @Override
            public void onRedPacketCreate(RechargeBean rechargeBean) {
                hideLoading();
                // Code 0 closes the host activity; any other code shows the server message and
                // leaves the form open.
                if (rechargeBean.getCode() == 0) {
                    //发送拼手气红包
                    getActivity().finish();
                } else {
                    showToast(rechargeBean.getMsg());
                }
                // Re-enabled in both cases so the user can retry after a failure.
                btnSendPicker.setEnabled(true);
            }
        });
    }

    /**
     * Fills the fields directly and also writes them to the arguments bundle that initView reads
     * back.
     */
    public static LuckRedPickerFragment getLuckRedPickerFragment(String groupId, int memberCount,
                                                                 boolean isRemarkMode, String remark) {
        LuckRedPickerFragment picker = new LuckRedPickerFragment();
        picker.groupId = groupId;
        picker.memberCount = memberCount;
        picker.isRemarkMode = isRemarkMode;
        picker.remark = remark;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putInt("memberCount", memberCount);
        args.putBoolean("isRemarkMode", isRemarkMode);
        args.putString("remark", remark);
        picker.setArguments(args);
        return picker;
    }

    @OnClick({R.id.btn_sendPicker})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendPicker:
                if (selectedBank == null) {
                    showToast("获取余额失败，请稍后重试");
                    return;
                }
                //判断是否已设置支付密码
                if (!UserPreferences.getIsHavePayPassword()) {
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                String countString = etRedPickerCount.getText().toString().trim();
                String amount = etTotalAmount.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                if (CommonUtils.isEmpty(countString)) {
                    showToast(getString(R.string.input_red_packet_count));
                    return;
                }
                if (CommonUtils.isEmpty(amount)) {
                    showToast(getString(R.string.input_amount));
                    return;
                }
                if (CommonUtils.isEmpty(remark)) {
                    remark = getString(R.string.input_red_packet_remark);
                }
                // The total may not exceed 200 per packet. For example, a count of 3 with an
                // amount of 601 is rejected because 601 > 600, while 600 passes.
                if (CommonUtils.toDouble(amount) > CommonUtils.toDouble(countString) * 200) {
                    showToast(getString(R.string.single_red_packet_amount_cannot_exceed));
                    return;
                }
                // Disabled here to block repeat sends; the password dialog's onDismiss enables it
                // again.
                btnSendPicker.setEnabled(false);
                showPayPasswordDialog(CommonUtils.toInt(countString), amount, remark);
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage eventMessage) {
        if (eventMessage.getType() == 1) {
            balance = eventMessage.getBalance();
            aliBalance = eventMessage.getALiBalance();
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    BankListBean.DataBean.ListBean listBean = new BankListBean.DataBean.ListBean();
                    listBean.setBankName(getString(R.string.ali_small_change));
                    listBean.setBankImg(R.drawable.ic_ali_pay);
                    listBean.setCardToken("");
                    listBean.setPayCode(3);
                    listBean.setCardNo(aliBalance);
                    bankList.add(listBean);
                } else if (i == 1) {
                    BankListBean.DataBean.ListBean listBean = new BankListBean.DataBean.ListBean();
                    listBean.setBankName(getString(R.string.small_change_));
                    listBean.setBankImg(R.drawable.ic_balance);
                    listBean.setCardToken("");
                    listBean.setPayCode(2);
                    listBean.setCardNo(balance);
                    bankList.add(listBean);
                }
            }
            // The default is index 0, which is the Alipay-change entry when the list started
            // empty.
            selectedBank = bankList.get(0);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no further events reach a torn-down fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Dismissing also nulls the dialog field, so after returning to the screen a new send builds a
     * fresh dialog.
     */
    @Override
    public void onPause() {
        //隐藏支付密码弹窗
        dismissPayPasswordDialog();
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double totalMoney = CommonUtils.toDouble(etTotalAmount.getText().toString().trim());
        double singleCount = CommonUtils.toDouble(etRedPickerCount.getText().toString().trim());
        // An empty or zero count always keeps sending disabled, and a warning appears only if the
        // total alone exceeds 200.
        if (singleCount == 0) {
            btnSendPicker.setEnabled(false);
            if (totalMoney > 200) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.single_red_packet_amount_cannot_exceed));
            } else {
                tvRemind.setVisibility(View.GONE);
            }
            // The total is rounded to two decimals, half up, so an entry of 5 becomes 5.00 before
            // CommonUtils.toString formats it.
            BigDecimal bigDecimal = new BigDecimal(totalMoney).setScale(2, RoundingMode.HALF_UP);
            tvAmount.setText(CommonUtils.toString(bigDecimal));
        } else {
            // More than 100 packets shows the count warning and disables sending, whatever the
            // total is.
            if (singleCount > 100) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.red_packet_count_cannot_exceed));
                btnSendPicker.setEnabled(false);
                BigDecimal bigDecimal = new BigDecimal(totalMoney).setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(CommonUtils.toString(bigDecimal));
            } else {
                BigDecimal bigDecimal = new BigDecimal(totalMoney).setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(CommonUtils.toString(bigDecimal));
                // With a valid count but no total, the warning is hidden and sending stays
                // disabled.
                if (CommonUtils.isEmpty(etTotalAmount.getText().toString().trim())) {
                    tvRemind.setVisibility(View.GONE);
                    btnSendPicker.setEnabled(false);
                    return;
                }
                // This is the average per packet. For example, a total of 10 over 3 gives 3.33 and
                // enables sending; 0.02 over 3 gives 0.0067, which is below 0.01; 500 over 2 gives
                // 250, which is above 200.
                double singleCash = totalMoney / singleCount;
                if (singleCash > 200) {
                    tvRemind.setVisibility(View.VISIBLE);
                    tvRemind.setText(getString(R.string.single_red_packet_amount_cannot_exceed));
                    btnSendPicker.setEnabled(false);
                } else if (singleCash < 0.01) {
                    tvRemind.setVisibility(View.VISIBLE);
                    tvRemind.setText(getString(R.string.red_packet_least_amount_remind));
                    btnSendPicker.setEnabled(false);
                } else {
                    tvRemind.setVisibility(View.GONE);
                    btnSendPicker.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Dismisses the dialog only if it is showing, but clears the field in either case.
     */
    public final void dismissPayPasswordDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * 选择支付方式
     */
    public final void showPayTypeDialog() {
        // The popup is built as a view with the soft keyboard closed and is destroyed on dismiss,
        // so each call creates a new PayTypeDialogView over the current bankList and selectedBank.
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        builder.autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(new PayTypeDialogView(getActivity(), new PayTypeListener() {
                            @Override
                            public void onChooseTypeClick(BankListBean.DataBean.ListBean data) {
                                // The choice takes effect immediately; a source with pay code 1
                                // and no opened account also opens verification, while the
                                // selection stays in place.
                                selectedBank = data;
                                if (selectedBank.getPayCode() == 1 && !UserPreferences.getIsOpenAccount()) {
                                    startActivity(new Intent(getActivity(), VerifiedActivity.class));
                                }
                            }

                            @Override
                            public void onDismissDialog() {
                                // Reopens the password flow with the current field values; if
                                // payPasswordDialog is still set, only its pay type line and
                                // amount are refreshed.
                                showPayPasswordDialog(
                                        CommonUtils.toInt(etRedPickerCount.getText().toString().trim()),
                                        etTotalAmount.getText().toString().trim(),
                                        CommonUtils.isEmpty(etRemark.getText().toString().trim()) ?
                                                getString(R.string.input_red_packet_remark) : etRemark.getText().toString().trim()
                                );
                            }
                        }, bankList, selectedBank))
                .show();
    }

    /**
     * The confirm listener keeps the count and remark from the call that built the dialog. Later
     * calls while the dialog exists only update the pay source and amount, then show it again.
     */
    public final void showPayPasswordDialog(int count, String amount, String remark) {
        // Requires selectedBank to be non-null, since both branches read its image, name and card
        // number.
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.getDialog(getActivity());
            payPasswordDialog.setButtonText(getString(R.string.send_red_packet)).
                    showSendCode(1).
                    showRightMore(true).
                    setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {

                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onPasswordClick(String password) {
                            // These checks run again at submit because the pay source may have
                            // changed in the popup after the click-time checks.
                            if (selectedBank.getPayCode() == 1 && !UserPreferences.getIsOpenAccount()) {
                                startActivity(new Intent(getActivity(), VerifiedActivity.class));
                                return;
                            }
                            //判断是否已设置支付密码
                            if (!UserPreferences.getIsHavePayPassword()) {
                                startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                                return;
                            }
                            // The loading view is hidden by dismissPro or onRedPacketCreate once
                            // the request ends.
                            setLoading(false, "");
                            // The request carries the count, the entered amount string, groupId,
                            // the remark, the password and the selected pay code; the other
                            // literal arguments are passed unchanged on every send.
                            redPacketPresenter.redPacketCreate(
                                    UserPreferences.getAlias(), //Alias
                                    UserPreferences.getToken(), //Token
                                    2,
                                    count, //RecivedCount
                                    "",
                                    amount, //TotalAmount
                                    "2",
                                    groupId,
                                    "",
                                    remark,//Remark
                                    password,//PayPwd
                                    3,
                                    "",
                                    0,
                                    selectedBank.getPayCode());//PayType
                            // Cleared so that the next send builds a dialog with fresh count and
                            // remark.
                            payPasswordDialog = null;
                        }

                        @Override
                        public void onCloseClick() {
                            // Closing discards the dialog, so the next send builds a new one.
                            payPasswordDialog = null;
                        }

                        @Override
                        public void onChoosePayTypeClick(String cardNo) {
                            showPayTypeDialog();
                        }

                        @Override
                        public void onDismiss() {
                            // Any dismissal, whether by submit, close or pause, makes the send
                            // button usable again, and the next send builds a new dialog.
                            btnSendPicker.setEnabled(true);
                            payPasswordDialog = null;
                        }
                    }).
                    setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.red_packet)))).
                    setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount).
                    setPayCanceledOnTouchOutside(false).
                    show();
        } else {
            // The reused dialog keeps its listener, and with it the original count and remark.
            payPasswordDialog.setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), amount)
                    .show();
        }
    }
}
