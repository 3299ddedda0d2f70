/*
 * Callback contract for binding a bank card, covering four requests. Supported banks arrive as
 * SupportBankBean and the code request as AddBankSendCodeBean. Confirming the binding and
 * requesting the code again each answer with a TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.wallet.AddBankSendCodeBean;
import com.lanrazo.taozhemai.model.wallet.SupportBankBean;

public interface BindBankCardView extends BaseView {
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

    void onGetSupportBank(SupportBankBean supportBankBean);

    /**
     * The resend result has its own callback, onBindBankGetCodeAgain, so it never arrives typed as
     * AddBankSendCodeBean.
     */
    void onBindBankCardSendCode(AddBankSendCodeBean addBankSendCodeBean);

    void onConfirmBindBank(TempResponse tempResponse);

    void onBindBankGetCodeAgain(TempResponse tempResponse);
}
