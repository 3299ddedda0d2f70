/*
 * Lets the user send a red packet to one chosen member of a group, paying from one of two balance
 * sources. A sticky SendRedPacketEventMessage supplies two balances, which onEvent turns into two
 * pay-source entries in bankList and selects the first. The fragment is its own amount watcher:
 * onTextChanged shows a two-decimal preview and enables sending only for a non-empty amount of at
 * most 200. Tapping send checks the source, the pay password, the amount and the receiver, then
 * opens the password dialog; confirming it calls presenter.redPacketCreate, whose callback
 * finishes the activity on code 0 and otherwise toasts the message. The cached payPasswordDialog
 * is shared by these steps and is reset to null after confirm, close or pause, so the next show
 * builds it again.
 */
package com.lanrazo.taozhemai.ui.fragment.wallet;

import android.app.Activity;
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
import com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity;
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

import listener.PayTypeListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;

import chat.DecimalDigitsInputFilter;

public class ExclusiveRedPacketFragment extends BaseFragment implements TextWatcher {
    @BindView(R.id.et_totalAmount)
    public EditText etTotalAmount;
    @BindView(R.id.et_remark)
    public EditText etRemark;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.btn_sendPacket)
    public Button btnSendPacket;
    //群的id
    public String groupId;
    //接红包的人的id
    public String receiverId;
    //接红包的人的昵称
    public String receiverNickName;
    /**
     * Null means the next showPayPasswordDialog builds a new dialog and listener. A non-null value
     * is reused, and only its pay-source line and amount are refreshed.
     */
    public ShowPayPasswordDialog payPasswordDialog;
    public int type;
    public WalletPresenter3 presenter;
    /**
     * Filled by onEvent with two entries and handed to PayTypeDialogView as the choices.
     */
    public List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Stays null until the sticky event arrives, and sending is refused with a toast while it is
     * null.
     */
    public BankListBean.DataBean.ListBean selectedBank;
    /**
     * Replaced by the event's values; each string is stored as the card-number text of its
     * pay-source entry.
     */
    public String balance = "0";
    public String aliBalance = "0";
    public Intent chooseMemberIntent;
    /**
     * groupId goes into both the field and the arguments, and initView re-reads the arguments, so
     * it survives recreation; type is kept only in the field.
     */
    public static ExclusiveRedPacketFragment getExclusiveRedPacketFragment(String groupId, int type) {
        ExclusiveRedPacketFragment exclusiveRedPacketFragment = new ExclusiveRedPacketFragment();
        exclusiveRedPacketFragment.groupId = groupId;
        exclusiveRedPacketFragment.type = type;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        exclusiveRedPacketFragment.setArguments(args);
        return exclusiveRedPacketFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exclusive_red_packet, null);
    }

    @Override
    public void initView() {
        // Guarded so a second initView keeps entries already added.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        if (null != getArguments()) {
            groupId = getArguments().getString("groupId");
        }
        // Registering delivers a sticky message at once if it was posted earlier, so onEvent can
        // run here; bankList must exist before this line.
        EventBus.getDefault().register(this);
        // Only onTextChanged turns the button on, once a valid amount is typed.
        btnSendPacket.setEnabled(false);
        etTotalAmount.addTextChangedListener(this);
        // The length filter caps the text at 8 characters, for example "12345.67".
        etTotalAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
    }

    @OnClick({R.id.ll_sendToSomeone, R.id.btn_sendPacket})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sendToSomeone:
                // The result comes back to onActivityResult under the same request code, 1011.
                chooseMemberIntent = new Intent(getActivity(), ChooseMemberActivity.class);
                chooseMemberIntent.putExtra("group_id", groupId);
                chooseMemberIntent.putExtra("type", 1011);
                startActivityForResult(chooseMemberIntent, 1011);
                break;
            case R.id.btn_sendPacket:
                // The checks run in this order: pay source, pay password, amount, receiver; the
                // first that fails stops the send.
                if (selectedBank == null) {
                    toast("获取余额失败，请稍后重试");
                    return;
                }
                if (!UserPreferences.getIsHavePayPassword()) {
                    startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                    return;
                }
                String totalAmount = etTotalAmount.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();
                if (CommonUtils.isEmpty(totalAmount)) {
                    toast(getString(R.string.input_amount));
                    return;
                }
                if (CommonUtils.isEmpty(receiverId)) {
                    toast(getString(R.string.choose_receive_member));
                    return;
                }
                // The button stays off while the dialog is open; the dialog's onDismiss or the
                // create callback turns it back on.
                btnSendPacket.setEnabled(false);
                // The listener captures totalAmount and remark when the dialog is built, so the
                // old dialog is dropped to make the new values take effect.
                dismissPayPasswordDialog();
                showPayPasswordDialog(totalAmount, remark);
                break;
        }
    }

    /**
     * Builds and caches the dialog on the first call; later calls on the cached dialog update only
     * the pay source and the amount.
     */
    public final void showPayPasswordDialog(String totalAmount, String remark) {
        if (payPasswordDialog == null) {
            payPasswordDialog =
                    ShowPayPasswordDialog.getDialog(getActivity());
            payPasswordDialog.setButtonText(getString(R.string.send_red_packet))
                    .showSendCode(1)
                    .showRightMore(true)
                    .setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {
                        @Override
                        public void onPasswordClick(String password) {
                            // Checked again here because the pay source may have been changed in
                            // the popup after the send tap.
                            if (selectedBank.getPayCode() == 1 && !UserPreferences.getIsOpenAccount()) {
                                startActivity(new Intent(getActivity(), VerifiedActivity.class));
                                return;
                            }
                            if (!UserPreferences.getIsHavePayPassword()) {
                                startActivity(new Intent(getActivity(), PayPasswordActivity.class));
                                return;
                            }
                            // The progress indicator is closed by onRedPacketCreate or by the
                            // view's dismissPro.
                            showPro(false, "");
                            // An empty remark is replaced by the red_packet_to text formatted with
                            // receiverNickName.
                            presenter.redPacketCreate(UserPreferences.getAlias(), UserPreferences.getToken(), 4, 1, totalAmount, "", "2", groupId,
                                    receiverId, CommonUtils.isEmpty(remark) ? getString(R.string.red_packet_to, receiverNickName) : remark,
                                    password, 3, "", 0, selectedBank.getPayCode());

                            // Cleared so that the next send builds a fresh dialog with its own
                            // captured values.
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
                        public void onChoosePayTypeClick(String type) {
                            // When the popup closes, its onDismissDialog shows the password dialog
                            // again.
                            chooseBankCard();
                        }

                        @Override
                        public void onDismiss() {
                            btnSendPacket.setEnabled(true);
                        }

                    })
                    .setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.red_packet))))
                    .setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), totalAmount)
                    .setPayCanceledOnTouchOutside(false)
                    .show();
        } else {
            payPasswordDialog.setPayType(selectedBank.getBankImg(), selectedBank.getBankName(), selectedBank.getCardNo(), totalAmount).show();
        }
    }

    /**
     * Shows the pay-source popup over bankList with the current selection marked;
     * isDestroyOnDismiss makes each call build a new popup view.
     */
    public final void chooseBankCard() {
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(new PayTypeDialogView(getActivity(), new PayTypeListener() {
                    @Override
                    public void onChooseTypeClick(BankListBean.DataBean.ListBean bankCard) {
                        // The choice is kept even when pay code 1 without an opened account sends
                        // the user to verification.
                        selectedBank = bankCard;
                        if (selectedBank.getPayCode() == 1 && !UserPreferences.getIsOpenAccount()) {
                            startActivity(new Intent(getActivity(), VerifiedActivity.class));
                        }
                    }

                    @Override
                    public void onDismissDialog() {
                        // An empty remark is passed as is and replaced by the greeting on send.
                        showPayPasswordDialog(etTotalAmount.getText().toString().trim(), etRemark.getText().toString().trim());
                    }
                }, bankList, selectedBank))
                .show();
    }

    @Override
    public void initPresenter() {

        // Only onRedPacketCreate, dismissPro, showConnectionError and onError act. The other
        // callbacks do nothing, and checkNetWork returns null.
        presenter = new WalletPresenter3(new BalanceView() {
            @Override
            public void onGetBalance(UserBalanceBean userBalanceBean) {

            }

            @Override
            public void onRedPacketCreate(RechargeBean rechargeBean) {
                ExclusiveRedPacketFragment.this.dismissPro();
                // Code 0 closes the host activity; any other code shows the server message, and
                // the button is re-enabled in both cases.
                if (rechargeBean.getCode() == 0) {
                    getActivity().finish();
                } else {
                    ExclusiveRedPacketFragment.this.toast(rechargeBean.getMsg());
                }
                btnSendPacket.setEnabled(true);
            }


            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {
                ExclusiveRedPacketFragment.this.dismissPro();
            }

            @Override
            public void showConnectionError() {
                // A connection error is routed through onError, so the user sees the network_error
                // text as a toast.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode error, String msg) {
                ExclusiveRedPacketFragment.this.toast(msg);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the previous receiver unchanged.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            receiverId = data.getStringExtra("id");
            receiverNickName = data.getStringExtra("nickName");
            String friendRemark = data.getStringExtra("friendRemark");
            // The label shows the friendRemark extra, while receiverNickName is kept for the
            // default remark.
            tvName.setText(friendRemark);
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Being sticky, this also receives the last message posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SendRedPacketEventMessage msg) {
        // Only type 1 builds the pay sources; other types are ignored.
        if (msg.getType() == 1) {
            balance = msg.getBalance();
            aliBalance = msg.getALiBalance();
            // Adds two entries in fixed order: index 0 with pay code 3 holding aliBalance, index 1
            // with pay code 2 holding balance.
            for (int i = 0; i < 2; i++) {
                switch (i) {
                    case 0:
                        BankListBean.DataBean.ListBean bankCard = new BankListBean.DataBean.ListBean();
                        bankCard.setBankName(getString(R.string.ali_small_change));
                        bankCard.setBankImg(R.drawable.ic_ali_pay);
                        bankCard.setCardToken("");
                        bankCard.setPayCode(3);
                        bankCard.setCardNo(aliBalance);
                        bankList.add(bankCard);
                        break;
                    case 1:
                        bankCard = new BankListBean.DataBean.ListBean();
                        bankCard.setBankName(getString(R.string.small_change_));
                        bankCard.setBankImg(R.drawable.ic_balance);
                        bankCard.setCardToken("");
                        bankCard.setPayCode(2);
                        bankCard.setCardNo(balance);
                        bankList.add(bankCard);
                        break;
                }
            }
            // The entry with pay code 3 becomes the default source.
            selectedBank = bankList.get(0);
        }
    }

    @Override
    public void onPause() {
        // Closing the dialog on pause means a return to the screen needs a new send tap to show it
        // again.
        dismissPayPasswordDialog();
        super.onPause();
    }

    public final void dismissPayPasswordDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next show always rebuilds it.
            payPasswordDialog = null;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: "12.5" previews as 12.50 and enables the button; "200.01" is above 200, so the
        // button is disabled and the limit reminder is shown; "200" passes.
        if (CommonUtils.isNotEmpty(s.toString())) {
            BigDecimal bigDecimal = new BigDecimal(s.toString()).setScale(2,
                    RoundingMode.HALF_UP);
            tvAmount.setText(CommonUtils.toString(bigDecimal));
            if (CommonUtils.toDouble(s.toString()) > 200) {
                btnSendPacket.setEnabled(false);
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(getString(R.string.single_red_packet_amount_cannot_exceed));
            } else {
                btnSendPacket.setEnabled(true);
                tvRemind.setVisibility(View.GONE);
            }
        } else {
            // Empty text resets the preview, disables sending and hides the reminder.
            tvAmount.setText("0.00");
            btnSendPacket.setEnabled(false);
            tvRemind.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
