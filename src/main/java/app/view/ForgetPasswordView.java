/*
 * Callback contract for password recovery: the verification code request answers with a
 * MessageCodeBean and the password reset with a TempResponse. The restated BaseView methods cover
 * network checks, errors and messages.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;

public interface ForgetPasswordView extends BaseView {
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
     * 获取验证码
     */
    void onGetCodeData(MessageCodeBean messageCodeBean);
    /**
     * 忘记密码
     */
    void onForgetPassword(TempResponse tempResponse);

}
