/*
 * Callback contract for an order detail screen: the detail arrives as OrderDetailBean, receipt
 * confirmation as a TempResponse, and the buy result as a RechargeBean.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.goods.OrderDetailBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;

/**
 * onGoodsBuy has the same signature as in PayView, so a class implementing both interfaces can
 * handle the buy result in one method.
 */
public interface OrderDetailView extends BaseView {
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
     * 订单详情
     */
    void onOrderDetail(OrderDetailBean orderDetailBean);
    /**
     * 确认收货
     */
    void onConfirmReceipt(TempResponse data);
    /**
     * 购买商品
     */
    void onGoodsBuy(RechargeBean rechargeBean);
}
