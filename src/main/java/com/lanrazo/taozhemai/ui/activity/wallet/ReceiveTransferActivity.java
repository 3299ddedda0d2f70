/*
 * Shows one transfer, found by the serial number in the launching Intent, and lets the receiving
 * user accept or return it. initData reads the serial number, message ID and receiver account from
 * the Intent. initPresenter builds a TransferPresenter whose TransferView callbacks update the
 * screen. loadTransfer asks that presenter for the transfer details, so it needs both earlier
 * steps to have run, because it reads presenter and serialNumber. The accept and return controls
 * send confirm or refuse requests and stay disabled until a reply or error arrives; a successful
 * reply sets an OK result whose "status" extra holds the new state text, then closes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.SubsectionTextView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.TransferQueryBean;

import base.BaseActivity;
import presenter.TransferPresenter;
import session.UserPreferences;
import app.view.TransferView;

/**
 * description: 收款转账界面
 */
public class ReceiveTransferActivity extends BaseActivity {

    // 当前转账单流水号
    public String serialNumber;
    @BindView(R.id.iv_transferStatus)
    public ImageView ivTransferStatus;
    @BindView(R.id.tv_transferStatus)
    public TextView tvTransferStatus;
    @BindView(R.id.tv_transferType)
    public TextView tvTransferType;
    /**
     * The amount goes into the right-hand segment of this view through setRightText in
     * onTransferQuery.
     */
    @BindView(R.id.tv_transferAmount)
    public SubsectionTextView tvTransferAmount;
    @BindView(R.id.tv_transferTime)
    public TextView tvTransferTime;
    /**
     * The row for the completion time, shown only when the query returns a non-empty
     * completeDateTime.
     */
    @BindView(R.id.ll_receiveTransferTime)
    public LinearLayout llReceiveTransferTime;
    @BindView(R.id.tv_receiveTransferTimeTitle)
    public TextView tvReceiveTransferTimeTitle;
    @BindView(R.id.tv_receiveTransferTime)
    public TextView tvReceiveTransferTime;
    /**
     * The panel holding the accept and return controls; onTransferQuery makes it visible only for
     * the receiver of a pending transfer.
     */
    @BindView(R.id.ll_receive)
    public LinearLayout llReceive;
    @BindView(R.id.btn_receive)
    public Button btnReceive;
    @BindView(R.id.tv_transferReturn)
    public TextView tvTransferReturn;
    /**
     * Created in initPresenter; every request and click path uses it, so it must be set before
     * loadTransfer or any click.
     */
    public TransferPresenter presenter;
    // 收款或退回成功后返回的结果Intent
    public Intent resultIntent;
    // 当前收款的消息ID
    public String messageId;
    // 收款人账号
    public String receiveId;

    /**
     * A single handler for the back row, the accept button and the return link, told apart by view
     * ID.
     */
    @OnClick({R.id.ll_back, R.id.btn_receive, R.id.tv_transferReturn})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_receive:
                // Disabling before the request stops a second confirm while one is pending;
                // onTransferConfirm or onError enables it again.
                btnReceive.setEnabled(false);
                presenter.transferConfirm(UserPreferences.getAlias(), UserPreferences.getToken(), serialNumber, messageId);
                break;
            case R.id.tv_transferReturn:
                // Disabled for the same reason as the accept button; onTransferRefuse or onError
                // enables it again.
                tvTransferReturn.setEnabled(false);
                presenter.transferRefuse(UserPreferences.getAlias(), UserPreferences.getToken(), serialNumber, messageId);
                break;
        }
    }

    @Override
    public void loadTransfer() {
        // Queries with the stored alias and token; the reply arrives in onTransferQuery, which
        // redraws the whole screen.
        presenter.transferQuery(UserPreferences.getAlias(), UserPreferences.getToken(), serialNumber);
    }

    @Override
    public void hideReceivePanel() {
        llReceive.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_receive_transfer);
        // The caller must use these exact keys, camel case for the serial number and snake case
        // for the other two.
        serialNumber = getIntent().getStringExtra("serialNumber");
        messageId = getIntent().getStringExtra("message_id");
        receiveId = getIntent().getStringExtra("receive_id");
        getIntent().getStringExtra("send_id");
    }

    @Override
    public void initPresenter() {
        presenter = new TransferPresenter(new TransferView() {
            @Override
            public void onTransferQuery(TransferQueryBean transferQueryBean) {
                // Code 0 means success; any other code only shows the server message and leaves
                // the screen as it was.
                if ( transferQueryBean.getCode() == 0) {
                    // 接收者是本用户
                    if (CommonUtils.equals(UserPreferences.getAlias(), receiveId)) {
                        // Status values other than "1", "2" and "3" leave the icon, type text and
                        // time title unchanged, while status, amount and times below are still
                        // filled.
                        switch (transferQueryBean.getData().getStatusValue()) {
                            // 待确认
                            case "1":
                                // This is the only branch that shows the panel and enables the
                                // controls; for statuses "2" and "3" the panel's visibility is
                                // left as it was.
                                llReceive.setVisibility(View.VISIBLE);
                                btnReceive.setEnabled(true);
                                tvTransferReturn.setEnabled(true);
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_waiting));
                                tvTransferType.setText(getString(R.string.you_transfer_wait));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.receive_transfer_time));
                                break;
                            // 已收款
                            case "2":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_selected));
                                tvTransferType.setText(getString(R.string.you_transfer_receive));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.receive_transfer_time));
                                break;
                            // 已退回
                            case "3":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_return));
                                // A returned transfer shows the server's status text instead of a
                                // string resource.
                                tvTransferType.setText(transferQueryBean.getData().getStatus());
                                tvReceiveTransferTimeTitle.setText(getString(R.string.return_transfer_time));
                                break;
                        }
                    } else {
                        // The sender never gets the panel or the controls, whatever the status.
                        llReceive.setVisibility(View.GONE);
                        btnReceive.setEnabled(false);
                        tvTransferReturn.setEnabled(false);
                        switch (transferQueryBean.getData().getStatusValue()) {
                            // 待收款
                            case "1":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_waiting));
                                tvTransferType.setText(getString(R.string.other_transfer_wait));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.receive_transfer_time));
                                break;
                            // 已收款
                            case "2":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_selected));
                                tvTransferType.setText(getString(R.string.other_transfer_receive));
                                tvReceiveTransferTimeTitle.setText(getString(R.string.receive_transfer_time));
                                break;
                            // 已退回
                            case "3":
                                ivTransferStatus.setImageDrawable(getDrawable(R.drawable.ic_return));
                                tvTransferType.setText(transferQueryBean.getData().getStatus());
                                tvReceiveTransferTimeTitle.setText(getString(R.string.return_transfer_time));
                                break;
                        }
                    }
                    // These fields are filled for both roles after the role-specific branch.
                    tvTransferStatus.setText(transferQueryBean.getData().getStatus());
                    tvTransferAmount.setRightText(transferQueryBean.getData().getAmount());
                    tvTransferTime.setText(transferQueryBean.getData().getCreateDateTime());
                    // Example: a pending transfer with no completeDateTime hides the row; a
                    // received one shows it under the title chosen above, either the receive-time
                    // or the return-time label.
                    if (CommonUtils.isNotEmpty(transferQueryBean.getData().getCompleteDateTime())) {
                        llReceiveTransferTime.setVisibility(View.VISIBLE);
                        tvReceiveTransferTime.setText(transferQueryBean.getData().getCompleteDateTime());
                    } else {
                        llReceiveTransferTime.setVisibility(View.GONE);
                    }
                } else {
                    showToast(transferQueryBean.getMsg());
                }
            }

            @Override
            public void onTransferRefuse(RechargeBean rechargeBean) {
                // On success the result carries "已退回" so the caller can update its message, and
                // the screen closes.
                if (rechargeBean.getCode() == 0) {
                    resultIntent = new Intent();
                    resultIntent.putExtra("status", "已退回");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    showToast(rechargeBean.getMsg());
                }
                // Runs in both outcomes, even after finish(), so on failure the user can tap
                // return again.
                tvTransferReturn.setEnabled(true);
            }

            @Override
            public void onTransferConfirm(RechargeBean rechargeBean) {
                // Enabled before the result is checked, so every failure code leaves the button
                // ready for a retry.
                btnReceive.setEnabled(true);
                resultIntent = new Intent();
                switch (rechargeBean.getCode()) {
                    case 0:
                        resultIntent.putExtra("status", "转账完成");
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        break;
                    // Code 400 gets a fixed failure toast instead of the server message.
                    case 400:
                        showToast("收款失败");
                        break;
                    default:
                        showToast(rechargeBean.getMsg());
                        break;
                }
            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void showConnectionError() {
                // Routed through onError so the receiver's controls are enabled again after a
                // network failure.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode errorCode, String url) {
                // Only the receiver may use the actions, as in onTransferQuery.
                if (CommonUtils.equals(UserPreferences.getAlias(), receiveId)) {
                    btnReceive.setEnabled(true);
                    tvTransferReturn.setEnabled(true);
                }
                // Both arguments are ignored for the message; every error shows the same retry
                // toast.
                showToast("请求失败，请重试");
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String msg) {

            }
        });
    }
}
