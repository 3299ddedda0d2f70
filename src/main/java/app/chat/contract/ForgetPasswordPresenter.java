/*
 * Declares the presenter contract for forgetPassword and getCode, alongside the lifecycle hooks
 * and sendRequest redeclared from BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface ForgetPasswordPresenter extends BasePresenter {

    void forgetPassword(String phoneNo, String nonce,String loginName);

    void getCode(String mPhoneNumberStr);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();

    @Override
    void sendRequest();
}
