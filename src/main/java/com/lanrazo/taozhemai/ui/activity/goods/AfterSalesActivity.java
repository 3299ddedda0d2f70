/*
 * Screen for one after-sales step on an order, picked by the integer "status" extra: 3 shows a
 * reason field and the apply button, and 8 shows express company and number fields, the return
 * address and the confirm button. Product details and amounts come from further string extras.
 * Both buttons start disabled, and the activity, acting as TextWatcher on the three inputs,
 * enables the one for its status as text is entered. Clicks validate and call ApplyPresenter, and
 * a response code of 0 posts an OrderEventMessage with code 1 and closes the screen.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.CancelApplyView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.OrderEventMessage;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ApplyPresenter;

import utils.CommonUtils;
import utils.ImageLoader;

public class AfterSalesActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.et_reason)
    public EditText etReason;
    @BindView(R.id.btn_apply)
    public Button btnApply;
    @BindView(R.id.ll_express)
    public LinearLayout llExpress;
    @BindView(R.id.et_expressCompany)
    public EditText etExpressCompany;
    @BindView(R.id.et_expressNo)
    public EditText etExpressNo;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.tv_returnAddress)
    public TextView tvReturnAddress;
    @BindView(R.id.iv_goodsPic)
    public ImageView ivGoodsPic;
    @BindView(R.id.tv_goodsName)
    public TextView tvGoodsName;
    @BindView(R.id.tv_specification)
    public TextView tvSpecification;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_returnAmount)
    public TextView tvReturnAmount;
    /**
     * status is read in initViews from the "status" extra, 0 when absent; it decides the visible
     * sections, which button the watcher enables and which one dismissPro re-enables.
     */
    public int status;
    /**
     * Order identifier sent with both presenter calls.
     */
    public String orderSn;
    public ApplyPresenter presenter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_after_sales);
        // Paired with the unregister call in onDestroy; the empty onEvent handler is what lets
        // this registration succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.after_sale_));
    }

    @Override
    public void initViews() {
        status = getIntent().getIntExtra("status", 0);
        orderSn = getIntent().getStringExtra("orderSn");
        String goodsPic = getIntent().getStringExtra("goods_pic");
        String goodsName = getIntent().getStringExtra("goods_name");
        String goodsSpecification = getIntent().getStringExtra("goods_specification");
        String goodsNumber = getIntent().getStringExtra("GOODS_NUMBER");
        String amount = getIntent().getStringExtra("amount");
        String address = getIntent().getStringExtra("address");
        // The unit price is the amount divided by the item count as floats, so amount "100" and
        // count "4" give 25.0; a count that parses to zero yields Infinity or NaN rather than an
        // exception.
        String perPrice = CommonUtils.toString(CommonUtils.toFloat(amount) / CommonUtils.toFloat(goodsNumber));
        // Both buttons stay disabled until onTextChanged sees the required input for the current
        // status.
        btnApply.setEnabled(false);
        btnConfirm.setEnabled(false);
        // 状态3填写退货原因，状态8填写退货物流
        if (status == 3) {
            llExpress.setVisibility(View.GONE);
            tvReturnAddress.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);
        } else if (status == 8) {
            llExpress.setVisibility(View.VISIBLE);
            tvReturnAddress.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.GONE);
        }
        ImageLoader.setImg(8, goodsPic, ivGoodsPic);
        tvGoodsName.setText(goodsName);
        tvSpecification.setText(getString(R.string.goods_specification_, goodsSpecification));
        tvNumber.setText(getString(R.string.goods_number_, CommonUtils.toString(goodsNumber)));
        tvPrice.setText(getString(R.string.goods_price, CommonUtils.toString(perPrice)));
        tvReturnAmount.setText(getString(R.string.return_amount, amount));
        tvReturnAddress.setText(address);
        // The activity itself watches all three fields, so any edit recomputes the button state
        // for the current status.
        etReason.addTextChangedListener(this);
        etExpressCompany.addTextChangedListener(this);
        etExpressNo.addTextChangedListener(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_apply, R.id.btn_confirm})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_apply:
                // Only the reason's emptiness is checked here; the order number and the status as
                // a string, such as "3", are sent with it.
                if (CommonUtils.isEmpty(etReason.getText().toString())) {
                    showToast(getString(R.string.input_goods_return_reason_remind));
                    return;
                }
                presenter.cancelApply(orderSn, CommonUtils.toString(status), etReason.getText().toString());
                break;
            case R.id.btn_confirm:
                // The company is checked before the tracking number; the first empty one shows its
                // toast and nothing is sent.
                if (CommonUtils.isEmpty(etExpressCompany.getText().toString())) {
                    showToast(getString(R.string.input_express_company_remind));
                    return;
                }
                if (CommonUtils.isEmpty(etExpressNo.getText().toString())) {
                    showToast(getString(R.string.input_express_no_remind));
                    return;
                }
                presenter.inputCancel(orderSn, etExpressCompany.getText().toString(), etExpressNo.getText().toString());
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Status 3 needs a reason, and status 8 needs both company and number, so clearing either
        // of them disables confirm again.
        if (status == 3) {
            btnApply.setEnabled(CommonUtils.isNotEmpty(etReason.getText().toString()));
        } else if (status == 8) {
            btnConfirm.setEnabled(CommonUtils.isNotEmpty(etExpressCompany.getText().toString()) && CommonUtils.isNotEmpty(etExpressNo.getText().toString()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void initPresenter() {
        // Only dismissPro and the two result callbacks act; the remaining hooks are empty and
        // checkNetWork answers null.
        CancelApplyView aView = new CancelApplyView() {
            @Override
            public void setTitle(String title) {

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

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {
                // Re-enables the button for the current status without rechecking its fields.
                if (getStatus(AfterSalesActivity.this) == 3) {
                    btnApply.setEnabled(true);
                } else if (getStatus(AfterSalesActivity.this) == 8) {
                    btnConfirm.setEnabled(true);
                }
            }

            @Override
            public void onCancelApply(TempResponse response) {
                // The server message is shown first in every case; on a nonzero code it is shown a
                // second time through the fail helper, and only code 0 posts the order event and
                // finishes.
                toastCancelApplyMsg(AfterSalesActivity.this, response.getMsg());
                if (response.getCode() == 0) {
                    OrderEventMessage msg = new OrderEventMessage();
                    msg.setCode(1);
                    EventBus.getDefault().post(msg);
                    finish();
                } else {
                    toastCancelFailMsg(AfterSalesActivity.this, response.getMsg());
                }
            }

            @Override
            public void onInputCancel(TempResponse response) {
                // Same pattern as onCancelApply, applied to the logistics step.
                toastInputCancelMsg(AfterSalesActivity.this, response.getMsg());
                if (response.getCode() == 0) {
                    OrderEventMessage msg = new OrderEventMessage();
                    msg.setCode(1);
                    EventBus.getDefault().post(msg);
                    finish();
                } else {
                    toastInputCancelFailMsg(AfterSalesActivity.this, response.getMsg());
                }
            }

            @Override
            public void showConnectionError() {

            }
        };
        presenter = new ApplyPresenter(aView);
    }

    /**
     * Static accessor and toast helpers used by the anonymous view callbacks; each toast helper
     * just shows the given text on the activity.
     */
    public static int getStatus(AfterSalesActivity afterSalesActivity) {
        return afterSalesActivity.status;
    }

    public static void toastCancelApplyMsg(AfterSalesActivity afterSalesActivity, String msg) {
        afterSalesActivity.showToast(msg);
    }

    public static void toastCancelFailMsg(AfterSalesActivity afterSalesActivity, String msg) {
        afterSalesActivity.showToast(msg);
    }

    public static void toastInputCancelMsg(AfterSalesActivity afterSalesActivity, String msg) {
        afterSalesActivity.showToast(msg);
    }

    public static void toastInputCancelFailMsg(AfterSalesActivity afterSalesActivity, String msg) {
        afterSalesActivity.showToast(msg);
    }

    /**
     * Empty handler kept so that EventBus accepts the registration; it also receives the
     * OrderEventMessage this screen posts, with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventMessage s) {
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
