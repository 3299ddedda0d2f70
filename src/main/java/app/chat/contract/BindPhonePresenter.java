package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.login.LoginBean;

/**
 * Declares the presenter contract for phone binding: getBindPhoneVerifyCode, bindPhone and
 * validateUser, which takes a LoginBean.DataBean, plus sendRequest and BasePresenter's lifecycle
 * hooks.
 */
public interface BindPhonePresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getBindPhoneVerifyCode(String phone, int type);

    void bindPhone(String nonce, String loginName, String openType, String code, String phone);

    void validateUser(LoginBean.DataBean dataBean);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
