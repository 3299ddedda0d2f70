/*
 * Lets the user set up an ordinary group red packet: a packet count and a per-packet amount are
 * typed in, their product is shown as the total, and sending goes through a pay-password dialog to
 * WalletPresenter3.redPacketCreate. Payment methods come from a sticky SendRedPacketEventMessage
 * delivered after the EventBus registration in initView, which fills bankList and picks
 * selectedBank; sending is refused until then. The text watcher keeps the send button and reminder
 * line in step with the 100-packet and 200-per-packet limits. The pay-type popup and the password
 * dialog reopen each other and share selectedBank and the payPasswordDialog reference.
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

public class OrdinaryRedPacketFragment extends BaseFragment implements TextWatcher {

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
    /**
     * Set by the factory and read again from the arguments in initView, so a fragment the system
     * recreates without the factory still has both values.
     */
    public String groupId;
    public int groupMemberCount;
    public WalletPresenter3 presenter;
    public ShowPayPasswordDialog payPasswordDialog;
    /**
     * Balance strings stay "0" until a type-1 event arrives; they are shown in the pay line of the
     * dialog.
     */
    public String balance = "0";
    public String aliBalance = "0";
    public String pendingAmount = "0";
    public BankListBean.DataBean.ListBean selectedBank;//选择的支付方式
    /**
     * Entries are only added, by onEvent; the pay-type popup receives this same list.
     */
    public List<BankListBean.DataBean.ListBean> bankList;

    /**
     * groupId and groupMemberCount are kept in fields and in the arguments Bundle.
     */
    public static OrdinaryRedPacketFragment getOrdinaryRedPacketFragment(String groupId, int groupMemberCount) {
        OrdinaryRedPacketFragment ordinaryRedPacketFragment = new OrdinaryRedPacketFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putInt("groupMemberCount", groupMemberCount);
        ordinaryRedPacketFragment.setArguments(args);
        ordinaryRedPacketFragment.groupId = groupId;
        ordinaryRedPacketFragment.groupMemberCount = groupMemberCount;
        return ordinaryRedPacketFragment;
    }

    @Override
    public void initView() {
        // Must exist before the register call below, because a sticky event can be delivered
        // during registration and onEvent adds into this list.
        if (null == bankList) bankList = new ArrayList<>();
        if (null != getArguments()) {
            groupId = getArguments().getString("groupId");
            groupMemberCount = getArguments().getInt("groupMemberCount");
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Starts disabled; only the watcher below enables it, when both fields hold acceptable
        // values.
        btnSendPicker.setEnabled(false);
        etRedPickerCount.addTextChangedListener(this);
        etTotalAmount.addTextChangedListener(this);
        // Count accepts whole numbers of at most 3 characters; the amount accepts two decimals and
        // at most 8 characters.
        etRedPickerCount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0), new InputFilter.LengthFilter(3)});
        etTotalAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        tvGroupMemberCount.setText(getString(R.string.group_members_count, CommonUtils.toString(groupMemberCount)));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordinary_red_packet, null);
        return view;
    }

    @Override
    public void initPresenter() {
        // Only dismissPro, onRedPacketCreate, showConnectionError and onError do anything here;
        // every other callback from the presenter is ignored.
        BalanceView view = new BalanceView() {
            @Override
            public void toast(String string) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {
                dismissProgress();
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {
                // Routed through onError so the progress indicator is hidden and a network-error
                // toast is shown.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public void onError(TempErrorCode failCode, String message) {
                dismissProgress();
                showToast(message);
            }

            @Override
            public void onGetBalance(UserBalanceBean balanceBean) {

            }

            @Override
            public void onRedPacketCreate(RechargeBean rechargeBean) {
                dismissProgress();
                // Code 0 closes the host activity; any other code shows the server message. The
                // button is re-enabled in both cases.
                if (rechargeBean.getCode() == 0) getActivity().finish();
                else showToast(rechargeBean.getMsg());
                btnSendPicker.setEnabled(true);
            }
        };
        presenter = new WalletPresenter3(view);
    }

    @OnClick({R.id.btn_sendPicker})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendPicker:
                // selectedBank is only set by onEvent or the pay-type popup, so null here means no
                // payment methods have arrived yet; the toast asks the user to retry.
                if (null == selectedBank) {
                    showToast("获取余额失败，请稍后重试");
                    return;
                }
                // Without a pay password the setup screen opens and nothing is sent.
                if (!UserPreferences.getIsHavePayPassword()) {
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                String redPickerCount = etRedPickerCount.getText().toString().trim();
                String totalAmount = etTotalAmount.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                if (CommonUtils.isEmpty(redPickerCount)) {
                    showToast(getString(R.string.input_red_packet_count));
                    return;
                }
                if (CommonUtils.isEmpty(totalAmount)) {
                    showToast(getString(R.string.input_amount));
                    return;
                }
                // The typed amount is per packet; above 200 the send is refused, the same limit
                // the watcher applies.
                if (CommonUtils.toDouble(totalAmount) > 200) {
                    showToast(getString(R.string.single_red_packet_amount_cannot_exceed));
                    return;
                }
                if (CommonUtils.isEmpty(remark)) {
                    remark = getString(R.string.input_red_packet_remark);
                }
                // tvAmount already holds count × amount, so the dialog shows the total to be paid.
                showPayPasswordDialog(CommonUtils.toInt(redPickerCount), tvAmount.getText().toString(), remark, totalAmount);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage messageEvent) {
        // Events of any other type are ignored.
        if (messageEvent.getType() == 1) {
            balance = messageEvent.getBalance();
            aliBalance = messageEvent.getALiBalance();
            //支付方式列表：支付宝零钱在前，零钱在后
            for (int i = 0; i < 2; i++) {
                BankListBean.DataBean.ListBean listBean;
                switch (i) {
                    case 0:
                        listBean = new BankListBean.DataBean.ListBean();
                        listBean.setBankName(getString(R.string.ali_small_change));
                        listBean.setBankImg(R.drawable.ic_ali_pay);
                        listBean.setCardToken("");
                        // The pay code is the last argument sent to redPacketCreate; the
                        // card-number slot carries the balance text shown in the dialog.
                        listBean.setPayCode(3);
                        listBean.setCardNo(aliBalance);
                        bankList.add(listBean);
                        break;
                    case 1:
                        listBean = new BankListBean.DataBean.ListBean();
                        listBean.setBankName(getString(R.string.small_change_));
                        listBean.setBankImg(R.drawable.ic_balance);
                        listBean.setCardToken("");
                        listBean.setPayCode(2);
                        listBean.setCardNo(balance);
                        bankList.add(listBean);
                        break;
                }
            }
            // Defaults to the first entry, the one with pay code 3.
            selectedBank = bankList.get(0);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The dialog is dismissed and dropped so the next send builds a new one.
        dismissPayPasswordDialog();
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for edits in either field. Over 100 packets the button is disabled and the
        // reminder shown, but the total still updates: count 150 and amount 2 give 300.00.
        if (CommonUtils.toDouble(etRedPickerCount.getText().toString().trim()) > 100) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(getString(R.string.red_packet_count_cannot_exceed));
            btnSendPicker.setEnabled(false);
            if (CommonUtils.toDouble(etTotalAmount.getText().toString().trim()) > 0.01) {
                // The product is taken in double and then rounded half-up to two places, e.g. 3 ×
                // 0.1 = 0.30000000000000004 becomes 0.30.
                BigDecimal multiply = new BigDecimal(CommonUtils.toDouble(etRedPickerCount.getText().toString().trim()) * CommonUtils.toDouble(etTotalAmount.getText().toString().trim())).setScale(2, RoundingMode.HALF_UP);
                tvAmount.setText(CommonUtils.toString(multiply));
            } else {
                tvAmount.setText("0.00");
            }
        } else if (!CommonUtils.isEmpty(etRedPickerCount.getText().toString().trim()) && CommonUtils.toDouble(etRedPickerCount.getText().toString().trim()) != 0) {
            BigDecimal multiply = new BigDecimal(CommonUtils.toDouble(etRedPickerCount.getText().toString().trim()) * CommonUtils.toDouble(etTotalAmount.getText().toString().trim())).setScale(2, RoundingMode.HALF_UP);
            tvAmount.setText(CommonUtils.toString(multiply));
            // Both fields are needed to send, so an empty amount keeps the button disabled.
            if (CommonUtils.isEmpty(etTotalAmount.getText().toString().trim())) {
                btnSendPicker.setEnabled(false);
                tvRemind.setVisibility(View.GONE);
            } else {
                if (CommonUtils.toDouble(etTotalAmount.getText().toString().trim()) > 200) {
                    btnSendPicker.setEnabled(false);
                    tvRemind.setVisibility(View.VISIBLE);
                    tvRemind.setText(getString(R.string.single_red_packet_amount_cannot_exceed));
                } else {
                    // The only place the button is enabled: count 1–100 and a nonempty amount of
                    // at most 200.
                    btnSendPicker.setEnabled(true);
                    tvRemind.setVisibility(View.GONE);
                }
            }
        } else {
            // Count is empty or zero, so nothing can be sent and the total shows 0.00; only the
            // amount limit is reported.
            btnSendPicker.setEnabled(false);
            tvAmount.setText("0.00");
            if (CommonUtils.toDouble(etTotalAmount.getText().toString().trim()) > 200) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.single_red_packet_amount_cannot_exceed));
            } else {
                tvRemind.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public final void dismissPayPasswordDialog() {
        // Setting the reference to null makes the next showPayPasswordDialog build a fresh dialog.
        if (null != payPasswordDialog) {
            if (payPasswordDialog.isShowing()) payPasswordDialog.dismiss();
            payPasswordDialog = null;
        }
    }

    public final void showPayTypeDialog() {
        // The popup is destroyed on dismiss, so each call builds a new one seeded with the current
        // bankList and selectedBank.
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(new PayTypeDialogView(getActivity(), new PayTypeListener() {
                    @Override
                    public void onChooseTypeClick(BankListBean.DataBean.ListBean bank) {
                        selectedBank = bank;
                        // Pay code 1 needs an opened account; otherwise the verification screen
                        // opens, while the selection is still kept.
                        if (selectedBank.getPayCode() == 1) {
                            if (!UserPreferences.getIsOpenAccount()) {
                                startActivity(new Intent(getActivity(), VerifiedActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onDismissDialog() {
                        // Closing the popup shows the password dialog again with the current field
                        // values; if it still exists only its pay line and total change.
                        showPayPasswordDialog(CommonUtils.toInt(etRedPickerCount.getText().toString().trim()),
                                tvAmount.getText().toString(),
                                CommonUtils.isEmpty(etRemark.getText().toString().trim()) ? getString(R.string.input_red_packet_remark) : etRemark.getText().toString().trim(),
                                etTotalAmount.getText().toString().trim());
                    }
                }, bankList,selectedBank))
                .show();
    }

    /**
     * The dialog is built once. Its listener keeps the greetings from that first call and reads the
     * count and per-packet amount from the fields at confirm time; later calls only refresh the pay
     * line and totalMoney.
     */
    public final void showPayPasswordDialog(final int packetCount, final String totalMoney, final String greetings, final String singleMoney) {
        // Null if never built, or after a confirm, a close or onPause dropped it.
        if (payPasswordDialog == null) {
            payPasswordDialog = ShowPayPasswordDialog.getDialog(getActivity());
            payPasswordDialog
                    .setButtonText(getString(R.string.send_red_packet))
                    .showSendCode(1)
                    .showRightMore(true)
                    .setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {
                        @Override
                        public void onPasswordClick(String password) {
                            // These checks are repeated here because the selection and preferences
                            // can change after the dialog was first opened.
                            if (selectedBank.getPayCode() == 1) {
                                if (!UserPreferences.getIsOpenAccount()) {
                                    startActivity(new Intent(getActivity(), VerifiedActivity.class));
                                    return;
                                }
                            }
                            if (!UserPreferences.getIsHavePayPassword()) {
                                startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                                return;
                            }
                            showProgress(false,"");
                            // Count and per-packet amount are read from the fields now, tvAmount
                            // is sent as the total, and the selected pay code goes last.
                            presenter.redPacketCreate(UserPreferences.getAlias(), UserPreferences.getToken(), 3, CommonUtils.toInt(etRedPickerCount.getText().toString().trim()), etTotalAmount.getText().toString().trim(), tvAmount.getText().toString(), 2 + "", groupId, "", greetings, password, 3, "", 0,selectedBank.getPayCode());
                            // Dropped so the next send builds a new dialog carrying the greetings
                            // of that call.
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
                        public void onChoosePayTypeClick(String payTypeFlg) {
                            showPayTypeDialog();
                        }

                        @Override
                        public void onDismiss() {
                            // Any dismissal re-enables the send button.
                            btnSendPicker.setEnabled(true);
                        }
                    })
                    .setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.red_packet))))
                    .setPayType(selectedBank.getBankImg(),selectedBank.getBankName(), selectedBank.getCardNo(),totalMoney)
                    .setPayCanceledOnTouchOutside(false)
                    .show();
        } else {
            // Reuses the open dialog; only the pay line and total are refreshed.
            payPasswordDialog.setPayType(selectedBank.getBankImg(),selectedBank.getBankName(), selectedBank.getCardNo(),totalMoney).show();
        }
    }
}
