/*
 * Declares callbacks for unbinding a bank card and checking a password. Success arrives as a
 * TempResponse, failure as a bare error-code string, and a password check as its own bean.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.wallet.CheckPasswordBean;

import base.BaseView;

public interface BankCardUnbindView extends BaseView {

    void onUnbindBankCardSuccess(TempResponse bean);

    /**
     * Receives only a code string and no response object.
     */
    void onUnbindBankCardFail(String errorCode);

    void onCheckPassword(CheckPasswordBean bean);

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
