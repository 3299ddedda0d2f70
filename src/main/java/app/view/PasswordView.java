/*
 * View contract over BaseView that adds three callbacks: onPassVerify with a MessageCodeBean, and
 * onChangePassword and onSetPassword with a TempResponse each.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;

public interface PasswordView extends BaseView {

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
     * MessageCodeBean is also what BindPhoneView and PayPasswordView receive in their code
     * callbacks.
     */
    void onPassVerify(MessageCodeBean messageCodeBean);
    void onChangePassword(TempResponse tempResponse);
    void onSetPassword(TempResponse tempResponse);
}
