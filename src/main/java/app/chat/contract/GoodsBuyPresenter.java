package app.chat.contract;

import base.BasePresenter;

import java.util.Map;

/**
 * Declares the presenter contract for buying goods: placing, confirming and paying orders, loading
 * addresses and the bank list, and getIsShowALiPay, plus BasePresenter's request and lifecycle
 * hooks.
 */
public interface GoodsBuyPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void goodsBuy(String goodsId, String userId, String token, String remark, int amount, int coupon, String addressId, String addressUserId);

    /**
     * Takes the same eight parameters as goodsBuy, in the same order, followed by payPass.
     */
    void goodsBuyWithALi(String goodsId, String userId, String token, String remark, int amount, int coupon, String addressId, String addressUserId, String payPass);

    /**
     * Here orderId is a String, while goodsPay takes orderId as an int, so callers need the
     * matching form for each.
     */
    void goodsBuyConfirm(String orderId, String userId, String token, String payType, String payPass);

    /**
     * totalPay, orderId and coupon are all ints, so a swapped pair still compiles.
     */
    void goodsPay(int totalPay, int orderId, String userId, String token, String remark, String amount, int coupon);

    void getAddressList(Map<String, Object> param);

    void getIsShowALiPay();

    void getBankList();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
