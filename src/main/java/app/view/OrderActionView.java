/*
 * Callback contract for acting on an order: the order detail arrives as OrderDetailBean. Receipt
 * confirmation, the cancel application and the cancel reason results each arrive as a
 * TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.goods.OrderDetailBean;

/**
 * The detail and receipt callbacks match OrderDetailView and the cancel callbacks match
 * CancelApplyView, so one class can implement all three interfaces with shared methods.
 */
public interface OrderActionView extends BaseView {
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
     * 取消申请
     */
    void onCancelApply(TempResponse data);
    /**
     * 输入取消原因
     */
    void onInputCancel(TempResponse data);
}
