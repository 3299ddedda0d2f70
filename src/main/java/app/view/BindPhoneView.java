/*
 * View contract over BaseView that adds three result callbacks, taking a VerifyLoginBean with a
 * LoginBean.DataBean, a MessageCodeBean, and a LoginBean.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;

public interface BindPhoneView extends BaseView {

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String message);

    /**
     * The only callback here with two arguments; it pairs a VerifyLoginBean with a
     * LoginBean.DataBean, so an implementer receives both in one call.
     */
    void onValidateUser(VerifyLoginBean verifyLoginBean,LoginBean.DataBean dataBean);
    void onBindPhoneVerifyCodeData(MessageCodeBean messageCodeBean);
    void onBindPhoneData(LoginBean loginBean);
}
