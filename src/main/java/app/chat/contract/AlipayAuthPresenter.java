/*
 * Declares the presenter contract for getBalance, aLiAuth and getALiAuth, alongside the
 * sendRequest and lifecycle hooks redeclared from BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface AlipayAuthPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getBalance();

    void aLiAuth(String name, String accountNumber);

    void getALiAuth();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
