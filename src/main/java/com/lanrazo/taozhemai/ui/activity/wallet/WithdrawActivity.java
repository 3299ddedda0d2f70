/*
 * Runs the withdraw screen, which takes the balance and a withdraw type from the intent, shows
 * withdraw rules, lets the user pick a payout account and amount, and submits after a pay-password
 * dialog. observeEvents builds the BankWithdrawPresenter around an anonymous WithdrawView.
 * initView then asks it for the rules and, for bank cards, the card list. Results return through
 * that view and refill the shared lists and selection. An EventBus registration from initParams to
 * onDestroy lets a bank-change event reload the cards, and btnWithdraw is disabled between
 * submitting the form and the dialog's dismissal or a failed response.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.gyf.immersionbar.ImmersionBar;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BalanceEventMessage;
import com.lanrazo.taozhemai.model.eventBus.BankEventMessage;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.views.BankCardPickerDialog;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import presenter.BankWithdrawPresenter;

import session.UserPreferences;

import app.view.WithdrawView;

import recycler.ViewHolder;

import listener.BankPickListener;

import base.BaseActivity;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */

public class WithdrawActivity extends BaseActivity {
  @BindView(R.id.iv_withdrawType)
  public ImageView ivWithdrawType;
  @BindView(R.id.tv_withdrawType)
  public TextView tvWithdrawType;
  @BindView(R.id.iv_more)
  public ImageView ivMore;
  @BindView(R.id.et_amount)
  public EditText etAmount;
  @BindView(R.id.tv_balance)
  public TextView tvBalance;
  @BindView(R.id.tv_addBank)
  public TextView tvAddBank;
  @BindView(R.id.rv_rule)
  public TempRefreshRecyclerView rvRule;
  @BindView(R.id.btn_withdraw)
  public Button btnWithdraw;

  /**
   * 1银行卡 2支付宝
   */
  public int withdrawType;//提现类型
  public String balance;//余额
  public String inputAmount;//输入的金额

  /**
   * Only the add-bank branch builds an intent through this field.
   */
  public Intent payIntent;
  public BankWithdrawPresenter withdrawPresenter;

  /**
   * The rule adapter wraps this exact list, so updates clear and refill it in place rather than
   * replace it.
   */
  public List<String> withdrawRules;
  public BaseRecyclerAdapter<String> ruleAdapter;
  /**
   * Shared by the picker dialog and onGetBankList; for type 2 it holds the Alipay entry built in
   * initView.
   */
  public List<BankListBean.DataBean.ListBean> bankList;//银行卡/支付宝列表
  /**
   * Null means nothing is chosen yet, and the withdraw button refuses to continue in that state.
   */
  public BankListBean.DataBean.ListBean selectedBank;//选中的卡/支付宝

  /**
   * Held so dismissPayPasswordDialog can close it in onDestroy.
   */
  public ShowPayPasswordDialog payPasswordDialog;//交易密码dialog

  @OnClick({R.id.iv_back, R.id.btn_withdraw, R.id.cl_withdrawType, R.id.tv_addBank,
      R.id.tv_withdrawAll})
  public void OnViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.cl_withdrawType:
        // The account picker opens only for bank cards; for type 2 a tap on this row does nothing.
        if (withdrawType == 1) {
          new XPopup.Builder(WithdrawActivity.this)
              .autoOpenSoftInput(Boolean.FALSE)
              .isViewMode(true)
              .isDestroyOnDismiss(true)
              .asCustom(
                  new BankCardPickerDialog(WithdrawActivity.this,
                      getString(R.string.withdraw_type), bankList, selectedBank,
                      new BankPickListener() {
                        @Override
                        public void OnItemClickListener(BankListBean.DataBean.ListBean item) {
                          // The choice replaces selectedBank, and the row is redrawn with the
                          // card's image and its number masked by hideCardNo2.
                          selectedBank = item;
                          ImageLoader.setCircleImg(item.getBankUrlImg(), ivWithdrawType);
                          tvWithdrawType.setText(
                              getString(R.string.bank_and_card_no, item.getBankName(),
                                  CommonUtils.hideCardNo2(item.getCardNo(), 4)));
                        }
                      }))
              .show();
        }
        break;
      case R.id.tv_withdrawAll:
        // Example: balance "120.5" puts "120.5" into the field and inputAmount; a balance that
        // converts to 0 or less only shows the insufficient-balance toast.
        if (CommonUtils.toDouble(balance) > 0d) {
          etAmount.setText(balance);
          inputAmount = balance;
        } else {
          showToast(getString(R.string.insufficient_balance));
        }
        break;
      case R.id.tv_addBank: {
        // 是否开户
        if (UserPreferences.getIsOpenAccount()) {
          // 是否设置交易密码
          if (UserPreferences.getIsHavePayPassword()) {
            // Users with an opened account and a pay password go straight to InputPasswordActivity
            // with extra type 1; otherwise they are sent to set a password or to verification
            // first.
            payIntent = new Intent(WithdrawActivity.this, InputPasswordActivity.class);
            payIntent.putExtra("type", 1);
            startActivity(payIntent);
          } else {
            startActivity(new Intent(WithdrawActivity.this, PayPasswordActivity.class));
          }
        } else {
          startActivity(new Intent(WithdrawActivity.this, VerifiedActivity.class));
        }
        break;
      }
      case R.id.btn_withdraw: {
        // The checks run in order: account chosen, amount entered, amount not above balance, and
        // the first failure shows its toast and stops.
        if (selectedBank == null) {
          showToast(getString(R.string.choose_withdraw_type));
          return;
        }
        inputAmount = etAmount.getText().toString().trim();
        if (CommonUtils.isEmpty(inputAmount)) {
          showToast(getString(R.string.input_withdraw_amount));
          return;
        }

        // Compared as doubles: "100" against a balance of "99.9" is rejected, while an amount
        // equal to the balance passes.
        if (CommonUtils.toDouble(inputAmount) > CommonUtils.toDouble(balance)) {
          showToast(getString(R.string.insufficient_balance));
          return;
        }
        // Re-enabled only by the dialog's onDismiss or by a failed onWithdraw.
        btnWithdraw.setEnabled(false);
        // For type 2 the token is the empty string set in initView, and the Alipay request does
        // not take it.
        showPayPasswordDialog(inputAmount, selectedBank.getCardToken());
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void initView() {
    // 中间提现规则
    if (withdrawRules == null) {
      withdrawRules = new ArrayList<>();
    }
    if (bankList == null) {
      bankList = new ArrayList<>();
    }
    // A single-span vertical staggered grid lays the rules out as a plain list.
    rvRule.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    updateRuleList();

    // Rules are requested for every type, and withdrawPresenter has to exist already, so
    // observeEvents must have run before this.
    withdrawPresenter.withdrawRule();

    if (withdrawType == 1) {
      withdrawPresenter.getBankList();
    } else if (withdrawType == 2) {
      //如果绑定了支付宝
      if (UserPreferences.getIsHaveALi()) {
        // Type 2 requests no list; one entry is built from the stored Alipay name, with payCode 3
        // and an empty card token, and selected right away.
        BankListBean.DataBean.ListBean aliPayAccount = new BankListBean.DataBean.ListBean();
        aliPayAccount.setBankName(getString(R.string.ali));
        aliPayAccount.setPayCode(3);
        aliPayAccount.setCardNo(UserPreferences.getALiName());
        aliPayAccount.setCardToken("");
        aliPayAccount.setBankImg(R.drawable.ic_ali_pay);
        bankList.add(aliPayAccount);

        selectedBank = aliPayAccount;
        //设置图片
        ivWithdrawType.setImageDrawable(getDrawable(R.drawable.ic_ali_pay));
        //设置支付宝描述
        tvWithdrawType.setText(
            CommonUtils.isNotEmpty(selectedBank.getCardNo()) ? getString(R.string.bank_and_card_no,
                selectedBank.getBankName(), selectedBank.getCardNo())
                : selectedBank.getBankName());
      }
    }
  }

  @Override
  public void initTitle() {
    // The more arrow and the add-bank link appear only for bank cards, the only type with a
    // picker.
    if (withdrawType == 1) {
      ivMore.setVisibility(View.VISIBLE);
    } else {
      ivMore.setVisibility(View.GONE);
    }
    tvBalance.setText(getString(R.string.account_balance_, balance));
    tvAddBank.setVisibility(withdrawType == 1 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void initParams(Bundle b) {
    // Registration happens here and is undone in onDestroy; if the "type" extra is missing it
    // defaults to 0, which matches neither branch, so no list is loaded and the picker stays
    // closed.
    EventBus.getDefault().register(this);
    setContentView(R.layout.a_withdraw);
    balance = getIntent().getStringExtra("amount");
    withdrawType = getIntent().getIntExtra("type", 0);
  }

  @Override
  public void observeEvents() {
    // The presenter reports through this view; dismissPro, onWithdrawRule, onWithdraw and
    // onGetBankList are the callbacks that change the screen.
    WithdrawView withdrawView = new WithdrawView() {
      @Override
      public void setTitle(String title) {

      }

      @Override
      public TempNetType checkNetWork() {
        return null;
      }

      @Override
      public void showPro() {

      }

      @Override
      public void dismissPro() {
        // Closes the progress that onPasswordClick opened before sending the request.
        dismissProgress();
      }

      @Override
      public void toast(String msg) {

      }

      @Override
      public void onError(TempErrorCode type, String msg) {

      }

      @Override
      public void showConnectionError() {

      }

      @Override
      public void onWithdrawRule(List<String> s) {
        withdrawRules.clear();
        withdrawRules.addAll(s);
        updateRuleList();
      }

      @Override
      public void onWithdraw(TempResponse response) {
        // Code 0 means the request was accepted. BalanceEventMessage(0) tells listeners to refresh
        // the balance before this screen closes.
        if (response.getCode() == 0) {
          showToast(getString(R.string.withdraw_apply_success));
          EventBus.getDefault().post(new BalanceEventMessage(0));
          finish();
        } else {
          showToast(response.getMsg());
          // Failure re-enables the button so the user can try again; success finishes the screen
          // instead.
          btnWithdraw.setEnabled(true);
        }
      }

      @Override
      public void onGetBankList(BankListBean bean) {
        // A non-zero code leaves the current list and selection as they were.
        if (bean.getCode() == 0) {
          bankList.clear();
          for (BankListBean.DataBean.ListBean temp : bean.getData().getList()) {
            // Each server card is tagged payType 4 and payCode 1, unlike the payCode 3 Alipay
            // entry.
            temp.setPayType(4);
            temp.setPayCode(1);
            bankList.add(temp);
          }

          // Only an empty selection is filled, so a reload after adding a card keeps the card the
          // user already chose.
          if (selectedBank == null && CommonUtils.isListNotEmpty(bankList)) {
            selectedBank = bankList.get(0);
            ImageLoader.setCircleImg(selectedBank.getBankUrlImg(), ivWithdrawType);
            tvWithdrawType.setText(getString(R.string.bank_and_card_no, selectedBank.getBankName(), CommonUtils.hideCardNo2(selectedBank.getCardNo(), 4)));
          }
        }
      }
    };
    withdrawPresenter = new BankWithdrawPresenter(withdrawView);
  }

  /**
   * The first call creates the adapter over withdrawRules and attaches it; later calls only
   * notify, which works because the list is mutated in place.
   */
  public final void updateRuleList() {
    if (ruleAdapter == null) {
      ruleAdapter = new BaseRecyclerAdapter<String>(this, R.layout.item_rule, withdrawRules) {
        @Override
        public void bindItemValues(ViewHolder holder, String s) {
          holder.setText(R.id.tv_content, s);
        }
      };
      rvRule.setAdapter(ruleAdapter);
    } else {
      ruleAdapter.notifyDataSetChanged();
    }
  }

  public final void showPayPasswordDialog(final String amount, final String bankToken) {
    // A new dialog is made per submit; the field is what lets onDestroy dismiss it.
    payPasswordDialog = ShowPayPasswordDialog.getDialog(this);
    payPasswordDialog.setButtonText(getString(R.string.withdraw))
        .showSendCode(4)
        .showRightMore(false)
        .setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {
          @Override
          public void onPasswordClick(String payPassword) {
            showProgress(false, "");
            // The endpoint follows withdrawType, and every type other than 1 takes the Alipay
            // path.
            if (withdrawType == 1) {
              withdrawPresenter.withdrawWithBank(amount, payPassword, bankToken);
            } else {
              withdrawPresenter.withdrawWithAlipay(amount, payPassword);
            }
            // The reference is dropped after submitting, but closing the dialog still fires
            // onDismiss, which re-enables the button.
            payPasswordDialog = null;
          }

          @Override
          public void onCloseClick() {
            payPasswordDialog = null;
          }

          @Override
          public void onDismiss() {
            btnWithdraw.setEnabled(true);
          }

          @Override
          public void onClick() {

          }

          @Override
          public void onChoosePayTypeClick(String payType) {

          }
        })
        .setContent(CommonUtils.append(getString(R.string.app_name),
            CommonUtils.append(getString(R.string.withdraw))))
        .setMoney(amount)
        .setPayCanceledOnTouchOutside(false)
        .show();
  }

  @Override
  public void initStatusBar() {
    // statusBarConfig is an inherited field and is set before the chained configuration is
    // applied.
    statusBarConfig = ImmersionBar.with(this);
    statusBarConfig
        .keyboardEnable(false)
        .statusBarDarkFont(false)
        .navigationBarColor(R.color.color_bg_white)
        .init();
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    // An open dialog is dismissed before the window goes away, which avoids a leaked dialog
    // window.
    dismissPayPasswordDialog();
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BankEventMessage mM) {
    // Only bank-card screens react, and of their events only type 1 with a ready presenter
    // triggers a reload.
    if (withdrawType != 1) {
      return;
    }
    if (mM.getType() == 1 && withdrawPresenter != null) {
      withdrawPresenter.getBankList();
    }
  }

  public final void dismissPayPasswordDialog() {
    if (payPasswordDialog != null) {
      if (payPasswordDialog.isShowing()) {
        payPasswordDialog.dismiss();
      }
      payPasswordDialog = null;
    }
  }
}
