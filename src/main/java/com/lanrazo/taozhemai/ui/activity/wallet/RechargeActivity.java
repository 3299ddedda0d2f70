/*
 * Lets the user top up the wallet. An amount comes either from a preset grid or from typing into
 * etAmount, and a payment entry comes from a bank card list or a single Alipay entry; the recharge
 * then starts through WalletPresenter2. The presenter answers through the RechargeView built in
 * initPresenter, whose callbacks refill the shared lists in place and redraw their adapters. A
 * bank recharge returns requestNo and authSn and opens a code dialog whose input calls
 * rechargeConfirm. An Alipay recharge hands the returned code to AlipayManager and opens
 * RechargeResultActivity. EventBus messages reload the card list or close the page on an Alipay
 * result.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.DensityUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.AliPayEventMessage;
import com.lanrazo.taozhemai.model.eventBus.BankEventMessage;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.PayResult;
import com.lanrazo.taozhemai.model.wallet.RechargeAmountListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeConfirmBean;
import com.lanrazo.taozhemai.model.wallet.ShowALiPayBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import presenter.WalletPresenter2;

import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;
import recycler.ViewHolder;

import app.view.RechargeView;

import chat.AlipayManager;
import chat.DecimalDigitsInputFilter;

import session.UserPreferences;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the TextWatcher for etAmount, so typed text and preset taps both write
 * transferAmount and selectedAmountIndex, and whichever changed last wins.
 */
public class RechargeActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.rv_amount)
    public TempRefreshRecyclerView rvAmount;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.et_amount)
    public EditText etAmount;
    @BindView(R.id.rv_bankList)
    public TempRefreshRecyclerView rvBankList;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;
    @BindView(R.id.rv_rule)
    public TempRefreshRecyclerView rvRule;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_addBank)
    public TextView tvAddBank;


    /**
     * Position of the highlighted preset amount, or -1 for none; typing into etAmount or tapping
     * the highlighted preset again resets it to -1.
     */
    public int selectedAmountIndex = -1;
    /**
     * Balance text taken as-is from the "amount" intent extra and shown in tvBalance without
     * parsing.
     */
    public String amount;//余额
    /**
     * The amount string sent with a recharge; it is set from a preset or from typed text, and is
     * set to "" when that selection is cleared.
     */
    public String transferAmount; // 转账金额
    public BaseRecyclerAdapter<String> amountAdapter;// 充值金额列表
    public List<String> amountList; // 充值金额数据

    public BaseRecyclerAdapter<String> ruleAdapter;// 充值规则列表
    public List<String> ruleList; // 充值规则数据
    public List<BankListBean.DataBean.ListBean> bankList; // 充值类型：银行卡
    public BaseRecyclerAdapter<BankListBean.DataBean.ListBean> bankAdapter;// 充值类型：银行卡
    public BankListBean.DataBean.ListBean selectedBank; // 选中的充值方式
    /**
     * Read from the "type" extra with 0 as default. It is 1 for bank cards, which also shows the
     * add-bank link, and 2 for the Alipay entry. Any other value loads no payment entries.
     */
    public int rechargeType;//1：银行卡 2：阿里
    public WalletPresenter2 presenter;
    public ShowPayPasswordDialog payPasswordDialog;
    /**
     * Together with authSn, this is taken from a successful bank onRecharge and reused both by the
     * code dialog's confirm and by a resend while codeSent is true.
     */
    public String requestNo;// 充值成功后输入验证码的 回参
    public String authSn;

    /**
     * Reused for every navigation that needs extras, so it only reflects the most recent start.
     */
    public Intent resultIntent;// 跳转用的Intent
    /**
     * Set true after a successful bank recharge request and reset when the code dialog is dismissed.
     * While it is true, pressing recharge resends the code for the same requestNo/authSn instead
     * of starting a new recharge.
     */
    public boolean codeSent;

    /**
     * A recharge needs both a selected entry and a non-empty transferAmount. The button is then
     * disabled until onRecharge, onError or the code dialog's onDismiss enables it again, which
     * stops a double tap from sending two orders.
     */
    @OnClick({R.id.btn_recharge, R.id.ll_back,R.id.tv_addBank})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                if (selectedBank == null) {
                    showToast(getString(R.string.choose_recharge_type));
                    return;
                }
                if (CommonUtils.isEmpty(transferAmount)) {
                    showToast(getString(R.string.choose_recharge_amount));
                    return;
                }
                btnRecharge.setEnabled(false);
                // While a code is pending, the same order identifiers are resent instead of
                // creating a second order.
                if (this.codeSent) {
                    presenter.rechargeSendCodeAgain(requestNo, authSn);
                } else {
                    // payCode 1 is given to server cards in onGetBankList and payCode 2 to the
                    // locally built Alipay entries; other codes send no request.
                    if (selectedBank.getPayCode() == 1) {
                        presenter.rechargeWithBank(transferAmount, selectedBank.getCardToken(), 1, selectedBank.getPayCode());
                    }else if(selectedBank.getPayCode() == 2){
                        presenter.rechargeWithAliPay(transferAmount, selectedBank.getCardToken(), 1, selectedBank.getPayCode());

                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_addBank:
                // Adding a card is gated in order: third-party signing first, then a pay password,
                // and only then InputPasswordActivity with type 1.
                if (!UserPreferences.getIsOpenAccount()) {// 是否三方签约
                    startActivity(new Intent(RechargeActivity.this, VerifiedActivity.class));// 去三方签约
                } else {
                    if (!UserPreferences.getIsHavePayPassword()) {// 是否设置支付
                        startActivity(new Intent(RechargeActivity.this, PayPasswordActivity.class));// 去设置支密码
                    } else {
                        resultIntent = new Intent(RechargeActivity.this, InputPasswordActivity.class);
                        resultIntent.putExtra("type", 1);// 添加银行卡
                        startActivity(resultIntent);
                    }
                }
                break;
        }
    }

    /**
     * Clears the reference even if the dialog was already hidden, so the next showPasswordDialog
     * builds a new one; it does nothing when no dialog exists.
     */
    private void dismissPayPasswordDialog() {
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isShowing()) {
                payPasswordDialog.dismiss();
            }
            payPasswordDialog = null;
        }
    }

    /**
     * Builds the adapter once over the shared amountList and only notifies it afterwards, so
     * amountList must be changed in place, as onRechargeAmountList does, not replaced.
     */
    private void refreshAmountList() {
        if (amountAdapter == null) {
            amountAdapter = new BaseRecyclerAdapter<String>(RechargeActivity.this, R.layout.item_recharge_amount_list, amountList) {
                @Override
                public void bindItemValues(ViewHolder holder, String s) {
                    // The highlight is chosen by comparing the bound position with
                    // selectedAmountIndex, so a full notify is needed whenever that index moves.
                    if (getPosition(holder) == selectedAmountIndex) {
                        holder.setBackgroundRes(R.id.ll_amount, R.drawable.round_rectangle_recharge_amount_select_bg);
                        holder.setTextColorRes(R.id.tv_amount, R.color.color_select_color);
                    } else {
                        holder.setBackgroundRes(R.id.ll_amount, R.drawable.round_rectangle_recharge_amount_unselect_bg);
                        holder.setTextColorRes(R.id.tv_amount, R.color.color_text_color);
                    }
                    holder.setText(R.id.tv_amount, getString(R.string.recharge_amount_yuan, s));
                }
            };
            amountAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, String s, int position) {
                    // Tapping the highlighted preset toggles it off. Tapping position 2 twice
                    // first sets index 2 with that amount, then resets to -1 and "" and disables
                    // the button.
                    if (selectedAmountIndex == position) {
                        selectedAmountIndex = -1;
                        transferAmount = "";
                        btnRecharge.setEnabled(false);//设置充值按钮不可点
                    } else {
                        selectedAmountIndex = position;// 设置选择金额位置
                        transferAmount = s;// 设置金额
                        btnRecharge.setEnabled(true);//设置充值按钮可点
                    }
                    amountAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, String s, int position) {
                    return false;
                }
            });
            rvAmount.setAdapter(amountAdapter);
        } else {
            amountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once-then-notify pattern as refreshAmountList, over bankList; bank and Alipay
     * entries share one layout and differ by payCode.
     */
    private void refreshBankList() {
        if (bankAdapter == null) {
            bankAdapter = new BaseRecyclerAdapter<BankListBean.DataBean.ListBean>(RechargeActivity.this, R.layout.item_choose_bank_type, bankList) {
                @Override
                public void bindItemValues(ViewHolder holder, BankListBean.DataBean.ListBean listBean) {
                    if (listBean.getPayCode() == 1) {// 如果是银行卡小图标
                        ImageLoader.setCircleImg(listBean.getBankUrlImg(),(ImageView)holder.getView(R.id.iv_bankPic));
                        // Card number is masked by hideCardNo2 with 4 before being joined with the
                        // bank name.
                        holder.setText(R.id.tv_bankName, getString(R.string.bank_and_card_no, listBean.getBankName(), CommonUtils.hideCardNo2(listBean.getCardNo(), 4)));
                    } else if(listBean.getPayCode() == 2){
                        holder.setBackgroundRes(R.id.iv_bankPic, R.drawable.ic_ali_pay);
                        // For Alipay the cardNo field holds the bound account name, set in
                        // initView; without it only the label is shown.
                        holder.setText(R.id.tv_bankName, CommonUtils.isNotEmpty(listBean.getCardNo()) ? getString(R.string.bank_and_card_no, listBean.getBankName(), listBean.getCardNo()) : listBean.getBankName());
                    }
                    holder.setVisible(R.id.cb_choose, true);
                    CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_choose);
                    // Checked state is decided by comparing card tokens with selectedBank rather
                    // than object identity, so it stays right after onGetBankList rebuilds the
                    // bean objects.
                    checkBox.setChecked(CommonUtils.equals(listBean.getCardToken(), selectedBank.getCardToken()));
                }
            };
            bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {

                @Override
                public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean listBean, int position) {
                    // Only stores the choice; the notify redraws every row so the previous check
                    // box clears.
                    selectedBank = listBean;// 设置选取卡
                    bankAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean listBean, int position) {
                    return false;
                }
            });
            rvBankList.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Plain text list of recharge rules with no click handling; ruleList must also be changed in
     * place.
     */
    private void refreshRuleList() {
        if (ruleAdapter == null) {
            ruleAdapter = new BaseRecyclerAdapter<String>(RechargeActivity.this, R.layout.item_rule, ruleList) {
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

    /**
     * 显示输入验证码的弹框
     *
     * @param amount
     * @param requestNo1
     * @param authSn1
     */
    private void showPasswordDialog(String amount, String requestNo1, String authSn1) {
        // Opens the code dialog for a bank order. requestNo1 and authSn1 are captured here, so the
        // confirm always refers to the order that opened this dialog.
        payPasswordDialog = ShowPayPasswordDialog.getDialog(RechargeActivity.this);
        payPasswordDialog.setDialogTitle("请输入验证码").setButtonText(getString(R.string.recharge)).showSendCode(3).showRightMore(false).
                setCodeListener(new ShowPayPasswordDialog.CodeListener() {
                    @Override
                    public void onClick(String password) {
                        showLoadingDialog(false, getString(R.string.recharging));
                        // Confirms with the stored alias and token plus the order pair and the
                        // entered code; the loading dialog shown above is closed through
                        // dismissPro.
                        presenter.rechargeConfirm(UserPreferences.getAlias(), UserPreferences.getToken(), requestNo1, authSn1, password);// 请求确认充值
                        // Dismissed, so onDismiss resets codeSent and the next recharge orders anew.
                        dismissPayPasswordDialog();
                    }

                    @Override
                    public void onCloseClick() {
                        // The close button only drops the reference here; resetting codeSent and
                        // the button is left to onDismiss.
                        payPasswordDialog = null;
                    }

                    @Override
                    public void onDismiss() {
                        // Ends the pending-code state so the next recharge tap creates a new
                        // order, and re-enables the button that OnViewClicked disabled.
                        codeSent = false;
                        btnRecharge.setEnabled(true);
                    }

                    @Override
                    public void onResendCodeClick() {
                    }

                    @Override
                    public void onNoCodeClick() {
                        showToast(getString(R.string.input_code));
                    }
                }).setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.recharge)))).setMoney(
                amount).setPayCanceledOnTouchOutside(false).show();  // 展示充值弹框真实数据
    }

    /**
     * The three lists are created before the adapters, because each adapter keeps the list
     * reference it was built with and the callbacks later fill those same objects.
     */
    @Override
    public void initView() {
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        if (amountList == null) {
            amountList = new ArrayList<>();
        }
        if (ruleList == null) {
            ruleList = new ArrayList<>();
        }
        // Stays disabled until a preset is tapped or text is typed.
        btnRecharge.setEnabled(false);//设置充值按钮不可点
        etAmount.addTextChangedListener(this);
        // 设置小数点
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        // 设置充值金额列表
        rvAmount.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Gap between amount cells, converted from 8dp to pixels for the current screen density.
        rvAmount.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dpToPx(this, 8)));
        rvBankList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRule.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Adapters are bound to empty lists first; the presenter callbacks below fill them.
        refreshAmountList();
        refreshBankList();
        refreshRuleList();

        // Uses presenter, so initPresenter must already have run by the time initView is called.
        presenter.rechargeAmountList(UserPreferences.getAlias(), UserPreferences.getToken());// 充值金额列表数据
        presenter.getRechargeRule("");// 充值须知数据
        // Type 1 fetches cards from the server. Type 2 builds one local Alipay entry, only if an
        // account is bound, and selects it at once because no server list arrives for it.
        if (rechargeType == 1) {
            presenter.getBankList();// 获取银行卡列表
        } else if (rechargeType == 2 && UserPreferences.getIsHaveALi()) {// 绑定了阿里的时候显示
            BankListBean.DataBean.ListBean alibean =new BankListBean.DataBean.ListBean();
            alibean.setBankImg(R.drawable.ic_ali_pay);
            alibean.setBankName(getString(R.string.ali));
            alibean.setPayType(4);
            alibean.setPayCode(2);
            alibean.setCardToken("");
            alibean.setCardNo(UserPreferences.getALiName());
            bankList.add(alibean);//阿里支付
            selectedBank = alibean;
        }
    }

    /**
     * Fills the title and the balance string passed in, and shows the add-bank link only for
     * rechargeType 1.
     */
    @Override
    public void updateViewState() {
        tv_title.setText(getString(R.string.recharge));
        tvBalance.setText(amount);
        // 充值类型为银行卡时才显示添加银行卡
        tvAddBank.setVisibility(rechargeType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers with EventBus before the content is set; onDestroy unregisters it.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_recharge);
        amount = getIntent().getStringExtra("amount");
        rechargeType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initPresenter() {
        RechargeView rechargeView = new RechargeView() {

            @Override
            public void onError(TempErrorCode code, String msg) {
                // Enabling the button here lets the user retry after any failed request, including
                // the connection error routed through showConnectionError.
                btnRecharge.setEnabled(true);
                showToast(msg);
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onRechargeAmountList(RechargeAmountListBean listBean) {
                // Only a code of 0 replaces the amounts; otherwise the current presets stay.
                if (listBean.getCode() == 0) {
                    amountList.clear();
                    amountList.addAll(listBean.getData().getList());
                    refreshAmountList();
                }
            }

            @Override
            public void onRechargeRule(List<String> strList) {
                // Rules are replaced without checking any response code.
                ruleList.clear();
                ruleList.addAll(strList);
                refreshRuleList();
            }

            @Override
            public void onGetBankList(BankListBean listBean) {
                if (listBean.getCode() == 0) {
                    bankList.clear();

                    for (BankListBean.DataBean.ListBean bankBean : listBean.getData().getList()) {
                        // Server cards are tagged payType 4 and payCode 1, so OnViewClicked sends
                        // them to rechargeWithBank.
                        bankBean.setPayType(4);
                        bankBean.setPayCode(1);
                        bankList.add(bankBean);
                    }
                    // An existing selection survives a refresh, for example after a card is added,
                    // as long as its token is still in the list. Otherwise the first card is chosen.
                    BankListBean.DataBean.ListBean keptBank = null;
                    // Finds the new bean whose token matches the old selection; if several match,
                    // the last one wins. With old token T and new list [A, T, B], the new T is
                    // kept. If T was removed, the selection falls to A.
                    for (BankListBean.DataBean.ListBean bankBean : bankList) {
                        if (selectedBank != null && CommonUtils.equals(bankBean.getCardToken(), selectedBank.getCardToken())) {
                            keptBank = bankBean;
                        }
                    }
                    selectedBank = keptBank;
                    if(selectedBank == null && CommonUtils.isListNotEmpty(bankList)){
                        selectedBank =bankList.get(0);
                    }
                    refreshBankList();
                }
            }

            @Override
            public void onGetIsShowALiPay(ShowALiPayBean hasAliPay) {
                // A code of 0 with true data appends an Alipay entry after the cards; a non-zero
                // code shows the server message.
                if (hasAliPay.getCode() == 0) {
                    if (hasAliPay.isData()) {
                        BankListBean.DataBean.ListBean aliBean = new BankListBean.DataBean.ListBean();
                        aliBean.setBankName(getString(R.string.ali));
                        aliBean.setPayType(4);
                        aliBean.setPayCode(2);
                        aliBean.setCardToken("");
                        bankList.add(aliBean);//阿里支付
                    }
                } else {
                    showToast(hasAliPay.getMsg());
                }
                // With nothing selected, the first entry becomes the selection.
                if(selectedBank == null){
                    selectedBank =bankList.get(0);
                }
            }

            @Override
            public void onRecharge(RechargeBean rechargeBean) {
                if (rechargeBean.getCode() == 0) {
                    if (selectedBank.getPayCode() == 1) { //银行卡
                        // Bank path: the order pair is stored and codeSent is set, so that a
                        // recharge tap while the dialog is up resends the code instead of ordering
                        // again.
                        codeSent = true;
                        requestNo = rechargeBean.getData().getRequestNo();
                        authSn = rechargeBean.getData().getAuthSn();
                        showPasswordDialog(transferAmount, requestNo, authSn);// 展示充值弹框
                    } else if (selectedBank.getPayCode() == 2) { //支付宝

                        // Alipay path: the server's aliCode is handed to AlipayManager, and the
                        // callback receives the payment result.
                        AlipayManager.getInstance().pay(getTempContext(), rechargeBean.getData().getAliCode(), true, new AlipayManager.PayCallback() {
                            @Override
                            public void callBack(PayResult result) {
                                String recCode = result.getResultStatus();
                                // The result status string is converted to an int and sent to
                                // RechargeResultActivity along with the label, the amount and the
                                // result memo.
                                int status = CommonUtils.toInt(recCode);
                                resultIntent = new Intent(RechargeActivity.this, RechargeResultActivity.class);
                                resultIntent.putExtra("status", status);// 充值结果
                                resultIntent.putExtra("type", getString(R.string.ali));// 充值类型
                                resultIntent.putExtra("transferAmount", transferAmount);// 转账金额
                                resultIntent.putExtra("content", result.getMemo());// 提示语言
                                startActivity(resultIntent);
                                // Only status 9000 closes this page; for other results the user
                                // comes back here after the result page.
                                if (status == 9000) {// 9000时关闭页面
                                    finish();
                                }
                            }
                        });

                    }
                } else {
                    showToast(rechargeBean.getMsg());
                }
                // Runs after both codes and both paths, releasing the button that OnViewClicked
                // disabled.
                btnRecharge.setEnabled(true);
            }

            @Override
            public void onRechargeSendCodeAgain(TempResponse tempResponse) {
                // Only reports the resend outcome; requestNo, authSn and codeSent are left
                // untouched.
                if (tempResponse.getCode() == 0) {
                    showToast(getString(R.string.send_code_success));
                } else {
                    showToast(tempResponse.getMsg());
                }

            }

            @Override
            public void setTitle(String str) {

            }

            @Override
            public void toast(String str) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void showConnectionError() {
                // Converted to onError, so a network failure also re-enables the recharge button
                // and shows network_error.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public void dismissPro() {
                // Closes the loading dialog opened before rechargeConfirm.
                dismissLoading();// 关闭进度框
            }


            @Override
            public void onRechargeConfirm(RechargeConfirmBean rechargeConfirmBean) {
                // The server code becomes the result status. The label is built from
                // selectedBank's name and masked card number, so it names the entry selected when
                // the confirm reply arrives.
                resultIntent = new Intent(RechargeActivity.this, RechargeResultActivity.class);
                resultIntent.putExtra("status", rechargeConfirmBean.getCode());// 充值结果
                resultIntent.putExtra("type", getString(R.string.bank_and_card_no, selectedBank.getBankName(), CommonUtils.hideCardNo2(selectedBank.getCardNo(), 4)));// 充值类型银行卡拼接
                resultIntent.putExtra("transferAmount", transferAmount);// 转账金额
                resultIntent.putExtra("content", rechargeConfirmBean.getMsg());// 提示语言
                startActivity(resultIntent);// 跳转页面

                // Code 0 closes this page behind the result page. Otherwise the message is also
                // shown as a toast and the page stays.
                if (rechargeConfirmBean.getCode() == 0) {// 0成功
                    finish();
                } else {
                    showToast(rechargeConfirmBean.getMsg());
                }
            }
        };
        // Builds the presenter that the initView requests and the click handlers call through.
        presenter = new WalletPresenter2(rechargeView);

    }

    @Override
    public void onDestroy() {
        // Unregisters the EventBus subscriber added in initLayout and dismisses any open code
        // dialog, so neither outlives the activity.
        EventBus.getDefault().unregister(this);
        dismissPayPasswordDialog();
        super.onDestroy();
    }

    /**
     * Type 1 reloads the card list, for example after a card is added; onGetBankList keeps the
     * current choice when its token is still present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage message) {
        if (message.getType() == 1) {

            if (presenter != null) {
                presenter.getBankList();// 刷新银行卡列表
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text enables the button and clears any preset highlight; typing "50" sets
        // transferAmount to "50" and selectedAmountIndex to -1. Clearing the text empties
        // transferAmount and does not bring back an earlier preset.
        btnRecharge.setEnabled(CommonUtils.isNotEmpty(s.toString()));//当金额不为空的时候设置充值按钮可点
        if (CommonUtils.isEmpty(s.toString())) {
            transferAmount = "";// 转账金额清空
        } else {
            selectedAmountIndex = -1;
            transferAmount = s.toString();// 转账金额设置
            if (amountAdapter != null)
                amountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayEventMessage message) {
        // Type 1 carries an Alipay result; the status string is converted to an int, and the page
        // closes only when it equals 9000.
        if (message.getType() == 1) {
            String recCode = message.getPayResult().getResultStatus();
            int status = CommonUtils.toInt(recCode);
            if (status == 9000) {// 9000时关闭页面
                finish();
            }
        }
    }
}
