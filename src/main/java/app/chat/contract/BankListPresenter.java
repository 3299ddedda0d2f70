/*
 * Declares the presenter contract for getBankList, alongside sendRequest and the lifecycle hooks
 * redeclared from BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface BankListPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getBankList();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
