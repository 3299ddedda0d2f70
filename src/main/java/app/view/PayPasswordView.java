/*
 * View contract over BaseView that adds onGetCode, which receives a MessageCodeBean, and
 * onSetPayPassword, which receives a TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;

public interface PayPasswordView extends BaseView {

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
     * Takes the same MessageCodeBean as PasswordView's onPassVerify under a different method name,
     * so a class implementing both needs both methods.
     */
    void onGetCode(MessageCodeBean messageCodeBean);
    void onSetPayPassword(TempResponse tempResponse);
}
