/*
 * Declares callbacks for a transfer flow. Balance, friend info, transfer creation and the transfer
 * result each arrive through their own method as one bean, alongside the inherited BaseView hooks.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.TransferResultBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;

import base.BaseView;

public interface TransferView2 extends BaseView {

    /**
     * This is the same UserBalanceBean callback that AliPayAuthView declares.
     */
    void onGetBalance(UserBalanceBean bean);

    void onFriendInfoById(FriendInfoBean bean);

    /**
     * Transfer creation is answered with a RechargeBean rather than a transfer-specific type.
     */
    void onTransferCreate(RechargeBean bean);

    void onTransferResultQuery(TransferResultBean bean);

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
