/*
 * Shows the outcome of a recharge. createView reads the amount, payment type, failure text and
 * status code from the Intent extras, and initData uses these fields to choose a success or
 * failure icon, colour and message. Leaving by the back view or the hardware back key posts a
 * BalanceEventMessage carrying the status on the default EventBus and then finishes. The activity
 * registers with EventBus in createView and unregisters in onDestroy. Its own subscriber method is
 * empty.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempViews.SubsectionTextView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BalanceEventMessage;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeResultActivity extends BaseActivity {
    @BindView(R.id.iv_recharge_status)
    public ImageView ivRechargeStatus;
    @BindView(R.id.tv_recharge_status)
    public TextView tvRechargeStatus;
    @BindView(R.id.tv_recharge_amount)
    public SubsectionTextView tvRechargeAmount;
    @BindView(R.id.tv_pay_way)
    public TextView tvPayWay;
    public String transferAmount;
    public String rechargeType;
    public String content;
    public int status;

    /**
     * Empty handler. Because this activity is registered, it also receives the BalanceEventMessage
     * it posts itself, on a background thread, and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BalanceEventMessage eventMessage) {

    }
    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            // The status is posted before finish so subscribers learn the result even though the
            // user only pressed back.
            EventBus.getDefault().post(new BalanceEventMessage(status));
            finish();
        }
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The amount is shown as the right-hand part of the SubsectionTextView, exactly as the
        // string extra holds it.
        tvRechargeAmount.setRightText(transferAmount);
        tvPayWay.setText(rechargeType);
        // 9000 (Alipay) or 0 (the bank confirm's code) is the status of a successful recharge
        if (status == 9000 || status == 0) {
            ivRechargeStatus.setImageResource(R.drawable.ic_recharge_success);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getTempContext(), R.color.color_select_color));
            tvRechargeStatus.setText(getString(R.string.recharge_success));
        } else {
            ivRechargeStatus.setImageResource(R.drawable.ic_recharge_fail);
            tvRechargeStatus.setTextColor(ContextCompat.getColor(getTempContext(), R.color.color_text_fail));
            // The content extra fills the placeholder in recharge_fail, so the failure reason
            // supplied by the caller appears in the message.
            tvRechargeStatus.setText(getString(R.string.recharge_fail, content));
        }
    }

    @Override
    public void createView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_recharge_result);
        transferAmount = getIntent().getStringExtra("transferAmount");
        rechargeType = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        // Defaults to -1 when the extra is absent, so the screen shows failure because only 9000
        // and 0 count as success.
        status = getIntent().getIntExtra("status", -1);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same event and exit as the ll_back click, so both ways out notify subscribers the
            // same way.
            EventBus.getDefault().post(new BalanceEventMessage(status));
            finish();
            // Returning false here skips super.onKeyDown, so the default back handling never runs;
            // the activity closes only through finish.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
