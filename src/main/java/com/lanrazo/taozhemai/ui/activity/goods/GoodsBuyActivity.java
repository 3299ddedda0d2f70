/*
 * Runs the checkout screen for one item. It reads the item, quantity and unit price from the
 * launching intent, and shows a list of payment methods and a delivery address. It drives the
 * payment through GoodsPresenter: pressing pay calls goodsPay, and a successful reply opens a
 * password dialog whose entry calls goodsBuyWithALi with the chosen method. The onGoodsBuy
 * callback then either finishes the screen for Alipay or opens an SMS code dialog whose code goes
 * to goodsBuyConfirm. addressId, bankList, selectedBank and payDialog are state shared by the
 * click handlers, the presenter callbacks and the EventBus handlers.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.AddressEventMessage;
import com.lanrazo.taozhemai.model.eventBus.BankEventMessage;
import com.lanrazo.taozhemai.model.goods.AddressListBean;
import com.lanrazo.taozhemai.model.goods.GoodsPayBean;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeConfirmBean;
import com.lanrazo.taozhemai.model.wallet.ShowALiPayBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.InputPasswordActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.PayPasswordActivity;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import presenter.GoodsPresenter;
import app.view.PayView;
import org.greenrobot.eventbus.EventBus;
import base.BaseActivity;
import session.UserPreferences;
import recycler.OnItemClickListener;
import recycler.ViewHolder;
import recycler.HeaderCreator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买商品页面
 * 有银行卡、支付宝支付的选择
 */
public class GoodsBuyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_address)
    public LinearLayout llAddress;
    @BindView(R.id.iv_goodsPic)
    public ImageView ivGoodsPic;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_goodsName)
    public TextView tvGoodsName;
    @BindView(R.id.tv_specification)
    public TextView tvSpecification;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.rv_card)
    public TempRefreshRecyclerView rvCard;
    /**
     * Created in initPresenter. initView and the event handlers call it, so initView relies on
     * initPresenter having run first.
     */
    public GoodsPresenter presenter;
    /**
     * Holds whichever pay dialog is open. Each show method replaces it, and dismissPayDialog
     * closes it and sets it back to null.
     */
    public ShowPayPasswordDialog payDialog;
    //商品id
    public int goodsId;
    //商品图片
    public String goodsPic;
    //商品名称
    public String goodsName;
    //商品规格
    public String specification;
    //商品数量
    public int goodsNumber;
    //商品价格
    public float price;
    //商品金额
    public String amount;
    //收货地址id
    public int addressId = -1;
    //网银列表
    public List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Built once by setupBankAdapter over bankList. Later rebuilds of the list only trigger a
     * refresh of this adapter.
     */
    public BaseRecyclerAdapter<BankListBean.DataBean.ListBean> bankAdapter;
    //选择的银行卡
    public BankListBean.DataBean.ListBean selectedBank;
    /**
     * Set from a successful onGoodsBuy reply when a card is selected, and handed to the SMS code
     * dialog for goodsBuyConfirm.
     */
    public String orderNo;

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.goods_detail));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the bank and address event handlers
        // below stay active for the whole life of the screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_goods_buy);
        // Stays -1 when no id was passed, and the pay button refuses to go on in that case.
        goodsId = getIntent().getIntExtra("goods_id", -1);
        goodsPic = getIntent().getStringExtra("goods_pic");
        goodsName = getIntent().getStringExtra("goods_name");
        specification = getIntent().getStringExtra("goods_specification");
        // Quantity defaults to 1 and price to 0, so a missing price gives a total of "0".
        goodsNumber = getIntent().getIntExtra("GOODS_NUMBER", 1);
        price = getIntent().getFloatExtra("goods_price", 0f);
        // The total is quantity times unit price, to the cent: 2 × 15.0 gives 30 and 3 × 9.9 gives
        // 29.7. This is what both pay dialogs display and what is sent to goodsPay.
        amount = new BigDecimal(String.valueOf(price)).multiply(BigDecimal.valueOf(goodsNumber)).stripTrailingZeros().toPlainString();

    }

    @Override
    public void initView() {
        // The address block stays hidden, with the choose-address prompt shown, until an address
        // arrives from the address list reply or from an address event.
        llAddress.setVisibility(View.GONE);
        tvAddress.setText(getString(R.string.choose_address));
        // This one list instance is kept for the life of the screen. Later code clears and refills
        // it rather than reassigning it, so the adapter built on it sees the current entries.
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        //商品图片
        ImageLoader.setImg(goodsPic, ivGoodsPic);
        //商品名称
        tvGoodsName.setText(goodsName);
        //商品规格
        tvSpecification.setText(getString(R.string.goods_specification_, specification));
        //购买数量
        tvNumber.setText(getString(R.string.goods_number_, CommonUtils.toString(goodsNumber)));
        //商品价格
        tvPrice.setText(getString(R.string.goods_price, CommonUtils.toString(price)));
        //商品金额
        tvAmount.setText(getString(R.string.payment_amount, CommonUtils.toString(amount)));

        //默认加入支付宝
        BankListBean.DataBean.ListBean aliPay = new BankListBean.DataBean.ListBean();
        aliPay.setBankName(getString(R.string.ali));
        // Entries are told apart by payCode: onGetBankList marks cards 1 and Alipay entries are 2.
        // payType 4 is set on both kinds and passed unchanged to goodsBuyWithALi.
        aliPay.setPayType(4);
        aliPay.setPayCode(2);
        // The check mark and the selection matching both compare this card token.
        aliPay.setCardToken("");
        bankList.add(aliPay);
        // Alipay is preselected, so the pay flow has a method even before any bank list is loaded.
        selectedBank = bankList.get(0);

        // A one-column vertical staggered grid, which lays the rows out as a plain vertical list.
        rvCard.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        //设置银行列表
        setupBankAdapter();

        //获取收货地址列表
        Map<String, Object> paraMap = new HashMap<>();
        // The reply to this request fills in the first saved address as the default.
        paraMap.put("alias", UserPreferences.getAlias());
        paraMap.put("token", UserPreferences.getToken());
        presenter.getAddressList(paraMap);
    }

    /**
     * 初始化银行适配器
     */
    public final void setupBankAdapter() {
        // The first call builds the adapter, its click handler and its footer, then attaches it.
        // Any later call, such as the one from onGetIsShowALiPay, only refreshes the rows.
        if (bankAdapter == null) {
            bankAdapter = new BaseRecyclerAdapter<BankListBean.DataBean.ListBean>(GoodsBuyActivity.this,
                    R.layout.item_goods_pay,
                    bankList) {
                @Override
                public void bindItemValues(ViewHolder viewHolder, BankListBean.DataBean.ListBean item) {
                    // Card rows show the bank logo, or a wallet icon when no logo URL is set,
                    // together with the bank name and a masked card number. Alipay rows show a
                    // fixed icon and the name.
                    if (item.getPayCode() == 1) {
                        if (CommonUtils.isEmpty(item.getBankUrlImg())) {
                            viewHolder.setBackgroundRes(R.id.iv_pic, R.drawable.ic_wallet_round);
                        } else {
                            ImageLoader.setImg(8, item.getBankUrlImg(), (ImageView) viewHolder.getView(R.id.iv_pic));
                        }
                        viewHolder.setText(R.id.tv_name, getString(R.string.bank_and_card_no, item.getBankName(), CommonUtils.hideCardNo2(item.getCardNo(), 4)));
                    } else if (item.getPayCode() == 2) {
                        viewHolder.setBackgroundRes(R.id.iv_pic, R.drawable.ic_ali_pay);
                        viewHolder.setText(R.id.tv_name, item.getBankName());
                    }
                    //是否勾选
                    viewHolder.setVisible(R.id.iv_choose, CommonUtils.equals(item.getCardToken(), selectedBank.getCardToken()));
                }
            };
            bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View itemView, BankListBean.DataBean.ListBean item, int position) {
                    // Tapping a row only swaps selectedBank and rebinds every row. The check mark
                    // then appears on the entries whose card token matches the tapped one.
                    selectedBank = item;
                    bankAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View itemView, BankListBean.DataBean.ListBean item, int position) {
                    return false;
                }
            });
            // The footer row starts adding a card, routed by account state. Without an opened
            // account it goes to verification, and without a pay password it goes to setting one.
            // Otherwise it opens the password entry screen with type 1.
            bankAdapter.addFooter(new HeaderCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return getLayoutInflater().inflate(R.layout.footer_goods_buy, null);
                }

                @Override
                public void bindItemValues(View inflate) {
                    ConstraintLayout cl_addCard = inflate.findViewById(R.id.cl_addCard);
                    cl_addCard.setOnClickListener(v -> {
                        if (!UserPreferences.getIsOpenAccount()) {
                            startActivity(new Intent(GoodsBuyActivity.this, VerifiedActivity.class));
                        } else {
                            //是否已设置
                            if (!UserPreferences.getIsHavePayPassword()) {
                                startActivity(new Intent(GoodsBuyActivity.this, PayPasswordActivity.class));
                            } else {
                                Intent intent = new Intent(GoodsBuyActivity.this, InputPasswordActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        }
                    });
                }
            });
            rvCard.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initPresenter() {
        // The address, bank, Alipay-visibility and payment replies below carry the screen's logic,
        // and dismissPro hides the progress indicator.
        PayView payView = new PayView() {
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String s) {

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
            public void showConnectionError() {
            }

            @Override
            public void toast(String s) {

            }

            @Override
            public void onGetAddressList(AddressListBean addressListBean) {
                // Only a code-0 reply with at least one address changes the screen. The first
                // address becomes the default, and its id lets the pay button's address check
                // pass.
                if (addressListBean.getCode() == 0 && CommonUtils.isListNotEmpty(addressListBean.getData())) {
                    llAddress.setVisibility(View.VISIBLE);
                    addressId = addressListBean.getData().get(0).getId();
                    tvName.setText(addressListBean.getData().get(0).getName());
                    tvPhone.setText(addressListBean.getData().get(0).getPhone());
                    tvAddress.setText(CommonUtils.append(addressListBean.getData().get(0).getAddress(), addressListBean.getData().get(0).getAddrInfo()));
                }
            }

            @Override
            public void onGetBankList(BankListBean bankListBean) {
                if (bankListBean.getCode() == 0) {
                    // Clearing drops every entry, including the Alipay entry added in initView.
                    // Alipay comes back only if onGetIsShowALiPay then reports it as enabled.
                    bankList.clear();
                    for (BankListBean.DataBean.ListBean bean : bankListBean.getData().getList()) {
                        bean.setPayType(4);
                        // Every returned card is marked payCode 1, so the adapter and onGoodsBuy
                        // treat it as a card.
                        bean.setPayCode(1);
                        bankList.add(bean);
                    }

                    //再查询是否包含支付宝
                    presenter.getIsShowALiPay();
                }
            }

            @Override
            public void onGetIsShowALiPay(ShowALiPayBean showALiPayBean) {
                // On a failure code the message is shown, but the selection below is still
                // resolved against a list holding only cards.
                if (showALiPayBean.getCode() == 0) {
                    if (showALiPayBean.isData()) {
                        BankListBean.DataBean.ListBean aliPay = new BankListBean.DataBean.ListBean();
                        aliPay.setBankName(getString(R.string.ali));
                        aliPay.setBankImg(R.drawable.ic_ali_pay);
                        aliPay.setPayType(4);
                        aliPay.setPayCode(2);
                        aliPay.setCardToken("");
                        bankList.add(aliPay);
                    }
                } else {
                    showToast(showALiPayBean.getMsg());
                }

                // An existing choice is kept only if an entry with the same card token is still in
                // the rebuilt list; otherwise the first entry is selected.
                BankListBean.DataBean.ListBean kept = null;
                // The first match wins. Example: the rebuilt list holds cards with tokens a and b
                // plus Alipay, and the old choice had token b; the new b object becomes
                // selectedBank. If the old choice was a card no longer returned, the first entry,
                // card a, is chosen.
                for (BankListBean.DataBean.ListBean bean : bankList) {
                    if (kept == null && selectedBank != null && CommonUtils.equals(bean.getCardToken(), selectedBank.getCardToken())) {
                        kept = bean;
                    }
                }
                if (kept != null) {
                    selectedBank = kept;
                } else if (CommonUtils.isListNotEmpty(bankList)) {
                    // With an empty list the previous selectedBank object is left as it was.
                    selectedBank = bankList.get(0);
                }
                //设置银行列表
                setupBankAdapter();

            }

            @Override
            public void onGoodsPay(GoodsPayBean goodsPayBean) {
                // The data string of a successful reply goes into the password dialog and then to
                // goodsBuyWithALi as its body. On failure the button is re-enabled so the user can
                // try again.
                if (goodsPayBean.getCode() == 0) {
                    showAliPayDialog(amount, goodsPayBean.getData());
                } else {
                    showToast(goodsPayBean.getMsg());
                    btnPay.setEnabled(true);
                }
            }

            @Override
            public void onGoodsBuy(RechargeBean rechargeBean) {
                if (rechargeBean.getCode() == 0) {
                    //选择的是快捷支付
                    if (selectedBank.getPayCode() == 1) {
                        orderNo = rechargeBean.getData().getOrderNo();
                        showCodePayDialog(amount, orderNo, rechargeBean.getData().getSmsId());
                    } else if (selectedBank.getPayCode() == 2) {
                        showToast(getString(R.string.buy_success));
                        finish();
                    }
                } else {
                    showToast(rechargeBean.getMsg());
                }
                // The button is re-enabled on every outcome, including when the code dialog has
                // just been opened.
                btnPay.setEnabled(true);
            }

            @Override
            public void onGoodsBuyConfirm(RechargeConfirmBean rechargeConfirmBean) {
                showToast(rechargeConfirmBean.getMsg());
                // Only code 0 closes the screen.
                if (rechargeConfirmBean.getCode() == 0) {
                    finish();
                } else {
                    showToast(rechargeConfirmBean.getMsg());
                }

            }
        };
        presenter = new GoodsPresenter(payView);
    }

    @Override
    public void onDestroy() {
        // Any open pay dialog is closed before the activity goes away, and unregistering pairs
        // with the registration in initData.
        dismissPayDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage messageEvent) {
        // Type 1 is the only bank event acted on and triggers a fresh bank list request. The null
        // check covers events that arrive before initPresenter has run.
        if (messageEvent.getType() == 1) {
            if (presenter != null) {
                //再次查询银行列表
                presenter.getBankList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(AddressEventMessage messageEvent) {
        // Type 2 replaces the shown address and addressId with the ones carried by the event,
        // overriding the default taken from the address list.
        if (messageEvent.getType() == 2) {
            llAddress.setVisibility(View.VISIBLE);
            addressId = messageEvent.getId();
            tvName.setText(messageEvent.getName());
            tvPhone.setText(messageEvent.getPhone());
            tvAddress.setText(messageEvent.getAddress());
        }
    }

    /**
     * 显示短信验证码支付弹窗
     */
    public final void showCodePayDialog(String amount, final String orderNo, String smsId) {
        // Entering a code sends it, with the order number and SMS id, to goodsBuyConfirm under a
        // progress indicator. An empty code only shows a prompt, and resend does nothing here.
        payDialog = ShowPayPasswordDialog.getDialog(GoodsBuyActivity.this);
        payDialog.setButtonText(getString(R.string.pay))
                .showSendCode(3)
                .showRightMore(false)
                .setCodeListener(new ShowPayPasswordDialog.CodeListener() {
                    @Override
                    public void onClick(String code) {
                        showProgress(false);
                        presenter.goodsBuyConfirm(UserPreferences.getAlias(), UserPreferences.getToken(), orderNo, code, smsId);
                    }

                    @Override
                    public void onNoCodeClick() {
                        showToast(getString(R.string.input_code));
                    }

                    @Override
                    public void onResendCodeClick() {
                    }

                    @Override
                    public void onCloseClick() {
                        dismissPayDialog();
                    }

                    @Override
                    public void onDismiss() {
                        // Whatever closes the dialog, the pay button becomes usable again.
                        btnPay.setEnabled(true);
                    }
                })
                .setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.goods))))
                .setMoney(CommonUtils.toString(amount))
                .setPayCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 显示支付密码弹窗
     */
    public final void showAliPayDialog(String amount, String bodyToString) {
        // The password dialog shows the selected method's name, with an Alipay icon for payCode 2
        // or a wallet icon otherwise. The entered password triggers goodsBuyWithALi with the
        // selected entry and bodyToString.
        payDialog = ShowPayPasswordDialog.getDialog(GoodsBuyActivity.this);
        payDialog.setButtonText(getString(R.string.pay))
                .showSendCode(1)
                .showRightMore(false)
                .setConfirmListener(new ShowPayPasswordDialog.ConfirmListener() {
                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onChoosePayTypeClick(String payType) {

                    }

                    @Override
                    public void onPasswordClick(String password) {
                        showProgress(false);
                        // The card token, payType and payCode come from the selected list entry.
                        presenter.goodsBuyWithALi(UserPreferences.getAlias(), UserPreferences.getToken(), CommonUtils.toString(amount), selectedBank.getCardToken(), selectedBank.getPayType(), selectedBank.getPayCode(), bodyToString, goodsName, password);
                    }

                    @Override
                    public void onCloseClick() {
                        dismissPayDialog();
                    }

                    @Override
                    public void onDismiss() {
                        btnPay.setEnabled(true);
                    }
                })
                .setPayType(selectedBank.getPayType(), selectedBank.getPayCode() == 2 ? R.drawable.ic_ali_pay : R.drawable.ic_wallet_round, selectedBank.getBankName(), "", CommonUtils.toString(amount), 2)
                .setContent(CommonUtils.append(getString(R.string.app_name), CommonUtils.append(getString(R.string.goods))))
                .setPayCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 隐藏支付对话框
     */
    public final void dismissPayDialog() {
        // Works when there is no dialog or one that is already hidden, and always drops the
        // reference afterwards so the next show starts fresh.
        if (payDialog != null) {
            if (payDialog.isShowing()) {
                payDialog.dismiss();
            }
            payDialog = null;
        }
    }

    @OnClick({R.id.btn_pay, R.id.ll_location, R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // An address must be chosen first, then a valid goods id is needed. Only after
                // both checks is the button disabled, which blocks repeat taps while the request
                // runs.
                if (addressId == -1) {
                    showToast(getString(R.string.choose_address));
                    return;
                }
                if (goodsId == -1) {
                    showToast(getString(R.string.get_goods_detail_fail));
                    return;
                }
                btnPay.setEnabled(false);
                //显示加载对话框
                showProgress(false);
                //调用商品支付接口
                presenter.goodsPay(2, addressId, CommonUtils.toString(goodsId), CommonUtils.toString(goodsNumber), specification, amount, 1);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_location:
                // Opens the address picker without waiting for a result. The shown address changes
                // only through the address list reply or an AddressEventMessage.
                startActivity(new Intent(GoodsBuyActivity.this, GoodsChooseAddressActivity.class));
                break;
        }
    }
}
