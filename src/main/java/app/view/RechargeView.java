/*
 * View contract over BaseView that adds seven result callbacks. Most take typed wallet beans,
 * while onRechargeRule gets a plain List of strings and onRechargeSendCodeAgain gets a
 * TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeAmountListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeConfirmBean;
import com.lanrazo.taozhemai.model.wallet.ShowALiPayBean;

import java.util.List;

public interface RechargeView extends BaseView {

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String message);

    /**
     * The rules arrive as a List of String, not wrapped in a bean like the other results.
     */
    void onRechargeRule(List<String> rules);
    /**
     * RechargeBean is also the result type of BalanceView's onRedPacketCreate and of
     * TransferView's confirm and refuse callbacks.
     */
    void onRecharge(RechargeBean rechargeBean);
    void onRechargeAmountList(RechargeAmountListBean rechargeAmountListBean);
    void onRechargeSendCodeAgain(TempResponse tempResponse);
    void onRechargeConfirm(RechargeConfirmBean rechargeConfirmBean);
    void onGetBankList(BankListBean bankListBean);
    void onGetIsShowALiPay(ShowALiPayBean showALiPayBean);
}
