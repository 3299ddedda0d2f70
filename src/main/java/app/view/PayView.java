/*
 * Callback contract for the payment screen. It receives the purchase as RechargeBean and its
 * confirmation as RechargeConfirmBean. It also receives the address list, the bank card list, the
 * ShowALiPayBean result and the payment result as GoodsPayBean.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.goods.AddressListBean;
import com.lanrazo.taozhemai.model.goods.GoodsPayBean;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeConfirmBean;
import com.lanrazo.taozhemai.model.wallet.ShowALiPayBean;

public interface PayView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void showConnectionError();

    @Override
    void toast(String message);

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showPro();

    @Override
    void dismissPro();

    /**
     * 购买商品
     */
    void onGoodsBuy(RechargeBean rechargeBean);
    /**
     * 购买商品确认
     */
    void onGoodsBuyConfirm(RechargeConfirmBean rechargeBean);
    /**
     * 获取地址列表
     */
    void onGetAddressList(AddressListBean addressListBean);

    /**
     * onGetAddressList and onGetBankList reuse the signatures from AddressListView and
     * BankListView, so one implementing class can share those methods.
     */
    void onGetIsShowALiPay(ShowALiPayBean showALiPayBean);

    void onGoodsPay(GoodsPayBean goodsPayBean);

    void onGetBankList(BankListBean bankListBean);
}
