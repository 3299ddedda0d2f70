/*
 * Callback contract for the login screen: the plain and WX logins both deliver a LoginBean.
 * onValidateUser pairs the verification result with a LoginBean.DataBean passed alongside it.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;

/**
 * onLoginData and onWXLoginData share a parameter type, so only the method called tells which
 * login answered.
 */
public interface LoginView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void showConnectionError();

    @Override
    void toast(String message);

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showPro();

    @Override
    void dismissPro();

    /**
     * 登录
     */
    void onLoginData(LoginBean loginData);

    /**
     * 微信登录
     */
    void onWXLoginData(LoginBean loginData);

    /**
     * 校验用户
     */
    void onValidateUser(VerifyLoginBean verifyLoginBean, LoginBean.DataBean loginBean);
}
