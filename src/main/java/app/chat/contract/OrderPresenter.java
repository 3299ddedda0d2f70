package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for confirmReceipt, orderDetail and goodsBuyWithALi, plus
 * BasePresenter's request and lifecycle hooks.
 */
public interface OrderPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void confirmReceipt(String orderId);

    void orderDetail(String orderId);

    /**
     * Same parameter list and order as GoodsBuyPresenter.goodsBuyWithALi.
     */
    void goodsBuyWithALi(String goodsId, String userId, String token, String remark,
                         int amount, int coupon, String addressId, String addressUserId, String payPass);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
