package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for withdrawWithBank, withdrawWithAlipay, getBankList and
 * withdrawRule, alongside the lifecycle hooks redeclared from BasePresenter.
 */
public interface WithdrawPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void withdrawWithBank(String amount, String card, String payPassword);

    void getBankList();

    void withdrawWithAlipay(String amount, String password);

    void withdrawRule();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
