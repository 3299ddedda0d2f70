/*
 * Callback contract for withdrawing funds: the withdraw result arrives as a TempResponse, the
 * rules as a list of text lines, and the bound cards as BankListBean.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.wallet.BankListBean;

import java.util.List;

public interface WithdrawView extends BaseView {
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

    void onWithdraw(TempResponse tempResponse);

    /**
     * The rules come as plain strings rather than a bean, so the implementer decides how the lines
     * are joined or laid out.
     */
    void onWithdrawRule(List<String> text);

    void onGetBankList(BankListBean bankListBean);
}
