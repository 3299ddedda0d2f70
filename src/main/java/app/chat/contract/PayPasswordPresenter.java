package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for setPayPassword and getCode(int type), alongside sendRequest
 * and BasePresenter's lifecycle hooks.
 */
public interface PayPasswordPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void setPayPassword(String payPassword, String code);

    void getCode(int type);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
