/*
 * Declares the presenter contract for bank card binding: getSupportBank, bindBankCardSendCode and
 * confirmBindBank, which takes a code and an orderNo, plus the redeclared lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface BankCardPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void confirmBindBank(String code, String orderNo);

    void bindBankCardSendCode(String bankCardNumber, String userName, String idCard, String phoneStr);

    void getSupportBank();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
