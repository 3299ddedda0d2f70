/*
 * Declares callbacks for a login screen. A message-code result, a login result and a WX login
 * result each arrive as one bean, and both login paths use LoginBean.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;

import base.BaseView;

public interface LoginView2 extends BaseView {

    void onGetCodeData(MessageCodeBean bean);

    void onLoginData(LoginBean bean);

    void onWXLoginData(LoginBean bean);

    /**
     * Takes the verification result together with a LoginBean.DataBean, so the login data arrives
     * in the same call.
     */
    void onValidateUser(VerifyLoginBean data, LoginBean.DataBean codeData);

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode code, String msg);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String msg);
}
