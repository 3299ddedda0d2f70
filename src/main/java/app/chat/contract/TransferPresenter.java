package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for transferQuery, transferConfirm and transferRefuse, each
 * keyed by a transferId with uid and secret, plus BasePresenter's lifecycle hooks.
 */
public interface TransferPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void transferQuery(String uid, String secret, String transferId);

    void transferConfirm(String payPwd, String uid, String secret, String transferId);

    void transferRefuse(String s, String uid, String secret, String transferId);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
