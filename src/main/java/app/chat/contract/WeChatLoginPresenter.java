package app.chat.contract;

import android.content.Context;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.login.LoginBean;

/**
 * Declares the presenter contract for code and openId login: jumpToWXAuth, getCode, loginWithCode,
 * wxLogin and validateUser, plus BasePresenter's request and lifecycle hooks.
 */
public interface WeChatLoginPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void jumpToWXAuth(Context context,String nonce);

    void getCode(String code);

    void loginWithCode(String code ,String nonce,String loginName);

    void validateUser(LoginBean.DataBean dataBean);

    void wxLogin(String openId,String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
