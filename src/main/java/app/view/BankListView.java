/*
 * Callback contract for a screen listing bank cards: its one added method, onGetBankList, takes a
 * BankListBean. PayView and WithdrawView declare the same signature, so a class implementing
 * several of these interfaces needs only one such method.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.wallet.BankListBean;

public interface BankListView extends BaseView {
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
     * 获取银行卡列表
     */
    void onGetBankList(BankListBean bankListBean);
}
