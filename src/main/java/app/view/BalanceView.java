/*
 * View contract that restates BaseView methods with @Override and the same signatures. It adds
 * callbacks for a UserBalanceBean result and for a RechargeBean result.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;

public interface BalanceView extends BaseView {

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

    void onGetBalance(UserBalanceBean userBalanceBean);
    /**
     * Takes a RechargeBean, the same type that TransferView's confirm and refuse callbacks
     * receive.
     */
    void onRedPacketCreate(RechargeBean rechargeBean);
}
