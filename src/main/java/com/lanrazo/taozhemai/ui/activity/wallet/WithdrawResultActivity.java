/*
 * Shows a withdrawal as in progress: step two gets a waiting icon and text, step three is a gray
 * dot, and the amount, account name and current time are filled from intent extras. Every way of
 * leaving the screen (complete button, back row, hardware back key) posts a BalanceEventMessage
 * carrying resultType and then finishes. Registration with EventBus runs from initParams to
 * onDestroy.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import utils.TimeUtils;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BalanceEventMessage;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现申请账号余额、发起转账金额结果、正在处理页面
 */

public class WithdrawResultActivity extends BaseActivity {
  @BindView(R.id.cl_bank)
  public ConstraintLayout clBank;
  @BindView(R.id.iv_step_2)
  public ImageView ivStep2;
  @BindView(R.id.tv_step_2)
  public TextView tvStep2;
  @BindView(R.id.iv_step_3)
  public ImageView ivStep3;
  @BindView(R.id.iv_line_step_2)
  public ImageView ivLineStep2;
  @BindView(R.id.tv_step_3)
  public TextView tvStep3;
  @BindView(R.id.tv_withdraw_amount)
  public TextView tvWithdrawAmount;
  @BindView(R.id.tv_bank_card)
  public TextView tvBankCard;
  @BindView(R.id.tv_handle_time)
  public TextView tvHandleTime;
  @BindView(R.id.tv_service_charge)
  public TextView tvServiceCharge;

  public String orderSn = "";//申请单号
  public String transferAmount;//发起转账的金额

  /**
   * Read from the "type" extra and passed unchanged in the BalanceEventMessage posted on exit.
   */
  public int resultType;//申请结果回调标识

  public String bankCardName;//提现银行卡/支付宝名称
  /**
   * Decides in initTitle whether the bank section is visible.
   */
  public int cardType;//1银行卡 2支付宝

  @OnClick({R.id.tv_complete, R.id.ll_back})
  public void OnViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_complete:
      case R.id.ll_back:
        // Both buttons share this path, so listeners are told about the balance whichever one is
        // used.
        EventBus.getDefault().post(new BalanceEventMessage(resultType));
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void initView() {

    // The amount is shown with a ￥ prefix and no reformatting, so "50" becomes "￥50".
    tvWithdrawAmount.setText(String.format("￥%s", transferAmount));
    ivStep2.setImageResource(R.drawable.ic_withdraw_waiting);
    tvStep2.setText("提现处理中");
    // Step two is drawn without its trailing line and step three is left blank, so the progress
    // stops at processing.
    ivLineStep2.setImageResource(R.mipmap.ic_withdraw_step_no_line);
    ivStep3.setImageResource(R.drawable.round_gray_dot);
    tvStep3.setText("");

    tvBankCard.setText(bankCardName);
    // The time shown is the device time when the screen opens.
    tvHandleTime.setText(TimeUtils.getNowTimeString());
    tvServiceCharge.setVisibility(View.GONE);
  }

  @Override
  public void initTitle() {
    // The bank section appears only when cardType is 1.
    clBank.setVisibility(cardType == 1 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void initParams(Bundle b) {
    EventBus.getDefault().register(this);
    setContentView(R.layout.a_withdraw_result);
    transferAmount = getIntent().getStringExtra("transferAmount");
    resultType = getIntent().getIntExtra("type", 0);
    orderSn = getIntent().getStringExtra("orderSn");
    bankCardName = getIntent().getStringExtra("name");
    cardType = getIntent().getIntExtra("type", 0);
  }

  @Override
  public void observeEvents() {

  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(BalanceEventMessage mM) {

  }

  @Override
  public void onDestroy() {
    // Unregisters what initParams registered, before the base class tears down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 监听返回按钮
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back is handled here rather than by the base class, so the balance event is posted before
      // the screen closes.
      EventBus.getDefault().post(new BalanceEventMessage(resultType));
      finish();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
