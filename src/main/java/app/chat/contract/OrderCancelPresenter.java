package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for inputCancel, cancelApply, confirmReceipt and orderDetail,
 * plus sendRequest and the lifecycle hooks redeclared from BasePresenter.
 */
public interface OrderCancelPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void inputCancel(String id, String userId, String token);

    void cancelApply(String orderId, String userId, String token);

    void confirmReceipt(String orderId);

    void orderDetail(String orderId);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
