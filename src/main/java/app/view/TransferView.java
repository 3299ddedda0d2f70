/*
 * View contract over BaseView that adds a TransferQueryBean callback for the query and two
 * callbacks that both receive a RechargeBean.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.TransferQueryBean;

public interface TransferView extends BaseView {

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

    void onTransferQuery(TransferQueryBean transferQueryBean);
    /**
     * Confirm and refuse share the RechargeBean type, so the implementer tells them apart only by
     * which method is called.
     */
    void onTransferConfirm(RechargeBean rechargeBean);
    void onTransferRefuse(RechargeBean rechargeBean);
}
