/*
 * Declares the callbacks an implementer uses to receive results. A bind bean, a balance bean and
 * an auth bean each arrive as one object, alongside the inherited progress and error hooks.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.wallet.ALiAuthBean;
import com.lanrazo.taozhemai.model.wallet.ALiBindBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;

import base.BaseView;

public interface AliPayAuthView extends BaseView {

    void OnALiAuth(ALiBindBean response);

    void onGetBalance(UserBalanceBean bean);

    void onGetALiAuth(ALiAuthBean bean);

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
