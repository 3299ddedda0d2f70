/*
 * Presenter contract for recharging. It loads AliPay visibility, the bank list, the rules and the
 * amount list. It recharges by bank or AliPay with an int type and rate, confirms, and resends a
 * code for an order.
 */
package app.chat.contract;

import base.BasePresenter;

public interface RechargeView extends BasePresenter {
    void getIsShowALiPay();

    void getBankList();

    void rechargeConfirm(String token, String userId, String type, String amount, String bankId);

    void getRechargeRule(String token);

    void rechargeWithBank(String token,  String amount, int type, int rate);

    void rechargeWithAliPay(String token, String amount, int type, int rate);

    void rechargeAmountList(String token, String userId);

    void rechargeSendCodeAgain(String token, String orderId);

    @Override
    void onDestroy();

    @Override
    void onPause();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void sendRequest();
}
