package app.chat.contract;

import android.content.Context;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.login.LoginBean;

/**
 * Declares the presenter contract for password login, jumpToWXAuth with a Context and nonce,
 * wxLogin and validateUser, plus the redeclared lifecycle hooks.
 */
public interface PasswordLoginPresenter extends BasePresenter {

    void loginWithPwd(String telNo, String pwd,String nonce);

    void jumpToWXAuth(Context context,String nonce);

    /**
     * Takes the same LoginBean.DataBean as validateUser on BindPhonePresenter and
     * WeChatLoginPresenter.
     */
    void validateUser(LoginBean.DataBean dataBean);

    @Override
    void sendRequest();

    void wxLogin(String openId, String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
