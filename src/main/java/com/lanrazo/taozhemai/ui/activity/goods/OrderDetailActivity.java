/*
 * Shows one order and offers the next step for its status through a single action button. Order
 * data comes either from a serializable extra read in initData or from the presenter's
 * onOrderDetail callback. Both paths fill the same fields and views and choose the button label
 * from orderStatus. OnViewClicked routes the button by that status to a card picker that leads to
 * a password pay dialog, to a confirm-receipt dialog, or to the after-sales screen. Presenter
 * callbacks either refresh the order or close the screen, and they broadcast an OrderEventMessage
 * with code 1 over EventBus.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.OrderEventMessage;
import com.lanrazo.taozhemai.model.goods.OrderDetailBean;
import com.lanrazo.taozhemai.model.goods.OrderListBean;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.views.BankCardPickerDialog;
import com.lanrazo.taozhemai.views.CenterItemDialog;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import listener.BankPickListener;

import base.BaseActivity;

import app.view.OrderDetailView;

import presenter.OrderPresenter;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_goodsPic)
    public ImageView ivGoodsPic;
    @BindView(R.id.tv_goodsName)
    public TextView tvGoodsName;
    @BindView(R.id.tv_numAndUnits)
    public TextView tvNumAndUnits;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_orderNo)
    public TextView tvOrderNo;
    @BindView(R.id.tv_orderTime)
    public TextView tvOrderTime;
    @BindView(R.id.tv_nameAndPhone)
    public TextView tvNameAndPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_orderStatus)
    public TextView tvOrderStatus;
    @BindView(R.id.btn_order)
    public Button btnOrder;
    /**
     * Created in initPresenter. initData, onResume, the dialogs and the callbacks all call it, so
     * it must exist before they run.
     */
    public OrderPresenter presenter;
    /**
     * Holds the confirm-receipt dialog while it is shown; dismissTextDialog nulls it.
     */
    public CenterItemDialog textDialog;
    /**
     * Order number read from the intent extra keyed "status". It is sent with every detail fetch
     * and receipt confirmation, shown as the order number and passed to after-sales.
     */
    public String orderSn;
    public List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Only 0, 2, 3 and 8 give the button an action: 0 pays, 2 confirms receipt, and 3 and 8 open
     * after-sales with refund or return labels. Any other value hides the button.
     */
    public int orderStatus;
    /**
     * Copied from whichever source last filled the order, then passed to payment and to the
     * after-sales screen.
     */
    public String goodsPic, goodsName, goodsSpecification, goodsNumber, orderAmount,orderId,refundAddress;
    /**
     * Pay choices shown in the bank picker; for status 0 it holds the payCode 2 entry added by
     * addAliPay.
     */
    public List<BankListBean.DataBean.ListBean> bankCards;
    /**
     * The chosen pay entry; showPayDialog and onGoodsBuy read it without a null check.
     */
    public BankListBean.DataBean.ListBean selectedBank;
    public ShowPayPasswordDialog payPasswordDialog;

    /**
     * Confirm sends the receipt confirmation for alias and leaves the dialog open, and the result
     * returns through onConfirmReceipt. Cancel only closes the dialog, and other ids are ignored.
     */
    private void onDialogClick(final String alias, CenterItemDialog dialog, View v) {
        if (v.getId() == R.id.tv_confirm) {
            presenter.confirmReceipt(alias);

        } else if (v.getId() == R.id.tv_cancel) {
            dismissTextDialog();
        }
    }

    /**
     * Nulling the field after dismissing lets the next showConfirmDialog start fresh and makes
     * repeated calls, as from onDestroy, do nothing.
     */
    public final void dismissTextDialog() {
        if (textDialog != null) {
            if (textDialog.isShowing()) {
                textDialog.dismiss();
            }
            textDialog = null;
        }
    }

    /**
     * The order button and back share this handler. Example: with orderStatus 8 the button opens
     * AfterSalesActivity carrying status 8, the order number, goods details, amount and refund
     * address. With a status such as 1 the button does nothing, though the fill step has hidden it
     * then.
     */
    @OnClick({R.id.btn_order, R.id.ll_back})
    public void OnViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_order) {
            if (orderStatus == 0) {
                showBankPicker();
            } else if (orderStatus == 2) {
                showConfirmDialog(getString(R.string.goods_confirm_remind), orderSn);
            } else if (orderStatus == 3 || orderStatus==8) {
                Intent intent=new Intent(OrderDetailActivity.this, AfterSalesActivity.class);
                intent.putExtra("status",orderStatus);
                intent.putExtra("orderSn",orderSn);
                intent.putExtra("goods_pic", goodsPic);
                intent.putExtra("goods_name", goodsName);
                intent.putExtra("goods_specification", goodsSpecification);
                intent.putExtra("GOODS_NUMBER", goodsNumber);
                intent.putExtra("amount", orderAmount);
                intent.putExtra("address",refundAddress);
                startActivity(intent);
            }
        } else if (id == R.id.ll_back) {
            finish();
        }
    }

    /***
     * 确认收货弹框
     * @param content 内容
     */
    public final void showConfirmDialog(String content, String alias) {
        // The id array names the confirm and cancel views whose clicks reach onDialogClick.
        textDialog = new CenterItemDialog(this, R.layout.dialog_default_text, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        textDialog.show();
        textDialog.setOnCenterItemClickListener((dialog, v) -> onDialogClick(alias, dialog, v));
        TextView tvTitle = textDialog.findViewById(R.id.tv_title);
        TextView tvContent = textDialog.findViewById(R.id.tv_content);
        TextView tvConfirm = textDialog.findViewById(R.id.tv_confirm);
        TextView tvCancel = textDialog.findViewById(R.id.tv_cancel);
        tvContent.setText(content);
        tvConfirm.setText(getString(R.string.confirm));
        tvCancel.setText(getString(R.string.cancel));
    }

    /** Adds the Alipay entry (payCode 2, no card token) to the pay choices and preselects it. */
    private void addAliPay() {
        // Each call appends a new entry, so the same list should not receive it twice;
        // onOrderDetail checks that bankCards is empty first.
        BankListBean.DataBean.ListBean aliBank = new BankListBean.DataBean.ListBean();
        aliBank.setBankName(getString(R.string.ali));
        aliBank.setPayCode(2);
        aliBank.setCardToken("");
        bankCards.add(aliBank);
        selectedBank = aliBank;
    }

    /**
     * 支付框
     */
    public final void showPayDialog() {
        // Needs selectedBank to be non-null. It is set for status 0 in initData or onOrderDetail,
        // or by the bank picker. setPayType reads it: payCode 2 shows the Alipay icon and any other code shows
        // the wallet icon.
        payPasswordDialog = ShowPayPasswordDialog.getDialog(this);
        // Entering the password shows a loading indicator and starts the purchase with the current
        // orderAmount, orderId and goodsName. Dismissing the dialog re-enables the order button
        // and hides the loader.
        payPasswordDialog.
                setButtonText(getString(R.string.pay)).
                showSendCode(1)
                .showRightMore(false)
                .setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {
                    @Override
                    public void onPasswordClick(String payPassword) {
                        showLoading(false);
                        // The purchase result arrives in onGoodsBuy.
                        presenter.goodsBuyWithALi(UserPreferences.getAlias(), UserPreferences.getToken(), orderAmount, "", 4, 2, orderId,goodsName,payPassword);
                    }

                    @Override
                    public void onChoosePayTypeClick(String moneyDetail) {

                    }

                    @Override
                    public void onCloseClick() {

                        dismissPayDialog();
                    }

                    @Override
                    public void onDismiss() {
                        btnOrder.setEnabled(true);
                        hideLoading();

                    }

                    @Override
                    public void onClick() {

                    }
                })
                .setPayType(selectedBank.getPayType(), selectedBank.getPayCode() == 2 ? R.drawable.ic_ali_pay : R.drawable.ic_wallet_round, selectedBank.getBankName(), "", orderAmount, 2)
                .setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.goods))))
                .setPayCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Clears the reference after dismissing, so a later showPayDialog fetches the dialog again
     * through getDialog.
     */
    public final void dismissPayDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * 银行卡显示框
     */
    public final void showBankPicker() {
        // The popup is destroyed on dismiss, so each call builds a new picker over the current
        // bankCards and is handed the current selection. Choosing an entry replaces selectedBank
        // and goes straight to the pay dialog.
        BasePopupView popupView = new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(new BankCardPickerDialog(this, getString(R.string.pay), bankCards, selectedBank, new BankPickListener() {
                    @Override
                    public void OnItemClickListener(BankListBean.DataBean.ListBean data) {
                        selectedBank = data;
                        showPayDialog();
                    }
                }));
        popupView.show();
    }

    @Override
    public void initData() {
        // The lists are created only when null, so a repeated call keeps the existing entries.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        if (bankCards == null) {
            bankCards = new ArrayList<>();
        }
        OrderListBean.DataBean orderList = (OrderListBean.DataBean) getIntent().getSerializableExtra("data");
        // When no order object was passed, the detail is fetched by this number and onOrderDetail
        // fills the screen instead; this requires presenter to be set already.
        orderSn = getIntent().getStringExtra("status");
        if (orderList == null) {
            presenter.orderDetail(orderSn);
            return;
        }
        orderStatus = orderList.getOrder_status();
        goodsPic = orderList.getGoods_pic();
        goodsName = orderList.getGoods_name();
        goodsSpecification = orderList.getGoods_units();
        goodsNumber = orderList.getGoods_num();
        orderAmount = orderList.getOrder_amount();
        orderId=orderList.getOrderId();
        refundAddress=orderList.getRefundAddress();
        ImageLoader.setImg(8, goodsPic, ivGoodsPic);
        tvGoodsName.setText(goodsName);
        tvOrderNo.setText(orderSn);
        tvOrderTime.setText(orderList.getOrder_create_time());
        tvNumAndUnits.setText(getString(R.string.goods_specification_and_number, orderList.getGoods_num(), orderList.getGoods_units()));
        tvAmount.setText(getString(R.string.balance, orderList.getOrder_amount()));
        tvNameAndPhone.setText(CommonUtils.append(CommonUtils.convertString(orderList.getName()), CommonUtils.convertString(orderList.getPhone())));
        tvAddress.setText(CommonUtils.append(CommonUtils.convertString(orderList.getAddress()), CommonUtils.convertString(orderList.getAddrInfo())));
        // Example: status 0 adds the payCode 2 entry, preselects it and labels the button for
        // payment, while a status of 5 falls to the last branch and hides the button.
        if (orderStatus == 0) {
            addAliPay();
            btnOrder.setVisibility(View.VISIBLE);
            btnOrder.setText(getString(R.string.pay));
        } else if (orderStatus == 2) {
            btnOrder.setVisibility(View.VISIBLE);
            btnOrder.setText(getString(R.string.goods_confirm));
        } else if (orderStatus == 3) {
            btnOrder.setVisibility(View.VISIBLE);
            btnOrder.setText(getString(R.string.goods_refunds));
        }else if (orderStatus == 8) {
            btnOrder.setVisibility(View.VISIBLE);
            btnOrder.setText(getString(R.string.goods_return));
        } else {
            btnOrder.setVisibility(View.GONE);
        }
        tvOrderStatus.setText(orderList.getStatus_name());
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.order_detail));
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.a_order_detail);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initPresenter() {
        // These callbacks carry the screen's reactions to presenter results; those with empty
        // bodies ignore that result.
        OrderDetailView view = new OrderDetailView() {
            @Override
            public void setTitle(String title) {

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
            public void showConnectionError() {

            }

            @Override
            public void onGoodsBuy(RechargeBean rechargeBean) {
                // Code 0 means success. For a payCode 2 selection the screen shows a toast, posts
                // an order event with code 1 and closes. Failures show the server message.
                if (rechargeBean.getCode() == 0) {
                    if (selectedBank.getPayCode() == 1) {

                    } else if (selectedBank.getPayCode() == 2) {
                        showToast(getString(R.string.buy_success));
                        OrderEventMessage orderEventMessage=new OrderEventMessage();
                        orderEventMessage.setCode(1);
                        EventBus.getDefault().post(orderEventMessage);
                        finish();
                    }
                } else {
                    showToast(rechargeBean.getMsg());
                }
                // Runs on every result, so the button is usable again after success or failure.
                btnOrder.setEnabled(true);
            }

            @Override
            public void onOrderDetail(OrderDetailBean orderDetailBean) {
                // Mirrors the fill step in initData but reads from the fetched detail. It runs on
                // each refresh from onResume and after receipt confirmation.
                if (orderDetailBean.getCode() == 0) {
                    orderStatus = orderDetailBean.getData().getOrder_status();
                    goodsPic = orderDetailBean.getData().getGoods_pic();
                    goodsName = orderDetailBean.getData().getGoods_name();
                    goodsSpecification = orderDetailBean.getData().getGoods_units();
                    goodsNumber = orderDetailBean.getData().getGoods_num();
                    orderAmount = orderDetailBean.getData().getOrder_amount();
                    orderId=orderDetailBean.getData().getOrderId();
                    refundAddress=orderDetailBean.getData().getRefundAddress();
                    ImageLoader.setImg(8, goodsPic, ivGoodsPic);
                    tvGoodsName.setText(goodsName);
                    tvOrderNo.setText(orderSn);
                    tvOrderTime.setText(orderDetailBean.getData().getOrder_create_time());
                    tvNumAndUnits.setText(getString(R.string.goods_specification_and_number, orderDetailBean.getData().getGoods_num(), orderDetailBean.getData().getGoods_units()));
                    tvAmount.setText(getString(R.string.balance, orderDetailBean.getData().getOrder_amount()));
                    tvNameAndPhone.setText(CommonUtils.append(orderDetailBean.getData().getName(), orderDetailBean.getData().getPhone()));
                    tvAddress.setText(CommonUtils.append(orderDetailBean.getData().getAddress(), orderDetailBean.getData().getAddrInfo()));
                    if (orderDetailBean.getData().getOrder_status() == 0) {
                        // Refreshes repeat on every resume, so the pay entry is added only while
                        // the list is still empty, which keeps a single copy.
                        if (bankCards.isEmpty()) {
                            addAliPay();
                        }
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.pay));
                    } else if (orderDetailBean.getData().getOrder_status() == 2) {
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.goods_confirm));
                    } else if (orderDetailBean.getData().getOrder_status() == 3) {
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.goods_refunds));
                    }else if (orderDetailBean.getData().getOrder_status() == 8) {
                        btnOrder.setVisibility(View.VISIBLE);
                        btnOrder.setText(getString(R.string.goods_return));
                    } else {
                        btnOrder.setVisibility(View.GONE);
                    }
                    tvOrderStatus.setText(orderDetailBean.getData().getStatus_name());

                } else {
                    showToast(orderDetailBean.getMsg());
                }
            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String err) {

            }

            @Override
            public void onConfirmReceipt(TempResponse receiptBean) {
                // A successful confirmation refetches the order so the status and button update,
                // and it notifies other subscribers with code 1. The message toast shows either
                // way.
                if (receiptBean.getCode() == 0) {
                    presenter.orderDetail(orderSn);
                    OrderEventMessage orderEventMessage=new OrderEventMessage();
                    orderEventMessage.setCode(1);
                    EventBus.getDefault().post(orderEventMessage);
                }
                showToast(receiptBean.getMsg());
            }

            @Override
            public void toast(String txt) {

            }
        };
        presenter = new OrderPresenter(view);
    }


    @Override
    public void onDestroy() {
        dismissTextDialog();
        // Unregisters the subscriber registered in initLayout before the base class finishes
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventMessage event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while presenter is unset. Otherwise each resume refetches by orderSn,
        // so returning from after-sales or payment shows the current status.
        if(presenter!=null){
            presenter.orderDetail(orderSn);
        }

    }
}
