/*
 * Sends order requests for an OrderDetailView: loading an order's detail, starting a purchase
 * whose reply is a RechargeBean, and confirming receipt. Each method sends one ApiService call
 * through ApiClient and routes the result through anonymous callbacks that fetch the view via
 * getView. The detail and receipt calls attach the stored alias and token from UserPreferences.
 * The purchase call takes every value from its caller and encrypts only the address id with
 * RsaUtils. Response code 6007 logs the session out through SessionManager before the view is told
 * anything.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.OrderDetailView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.OrderDetailBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import app.crypto.RsaUtils;
import chat.SessionManager;
import session.UserPreferences;

/**
 * The contract interface is named in full because this class has the same simple name,
 * OrderPresenter.
 */
public class OrderPresenter implements app.chat.contract.OrderPresenter {

    public OrderDetailView view;

    public OrderPresenter(OrderDetailView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void orderDetail(String orderId) {
        // Unlike the other methods, a null view does not end this one early. The null test only
        // guards the network check, so the request is still sent, and its callbacks test the view
        // before each use. The error text here is a fixed literal rather than the network_error
        // resource.
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .orderDetail(UserPreferences.getAlias(),
                        UserPreferences.getToken(),orderId), new ApiClient.ResultCallback<OrderDetailBean>() {
            @Override
            public void onCompleted() {
                if (getView(OrderPresenter.this) != null)
                    getView(OrderPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(OrderPresenter.this) != null) {
                    getView(OrderPresenter.this).showConnectionError();
                    getView(OrderPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(OrderDetailBean model) {
                if (model != null) {
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // Checked because this request can go out with no view bound.
                    if (getView(OrderPresenter.this) != null)
                        getView(OrderPresenter.this).onOrderDetail(model);
                }
            }
        });
    }





    /**
     * The token parameter comes from the caller and is not the UserPreferences token.
     */
    @Override
    public void goodsBuyWithALi(String buy2, String img, String goods_name, String price, int cart_id,
                                int count, String spuid, String token, String address_id) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // address_id is the only argument passed through RsaUtils.encryptByPublicKey before
        // sending; the other eight go as given.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).goodsBuyWithALi(buy2,img,goods_name,price,cart_id,count,spuid,token, RsaUtils.encryptByPublicKey(address_id)), new ApiClient.ResultCallback<RechargeBean>() {
            @Override
            public void onCompleted() {
                getView(OrderPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                getView(OrderPresenter.this).showConnectionError();
                getView(OrderPresenter.this).dismissPro();
            }

            @Override
            public void onSucceed(RechargeBean model) {
                if (model != null) {
                    // Code 6007 logs out with the login_overdue string and skips onGoodsBuy; any
                    // other non-null RechargeBean is handed to the view.
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(OrderPresenter.this).onGoodsBuy(model);
                }
            }
        });
    }





    @Override
    public void confirmReceipt(String token) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The caller's token is sent as the third argument, after the stored alias and token from
        // UserPreferences, so two separate token values travel in one request.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).confirmReceipt(UserPreferences.getAlias(),UserPreferences.getToken(),token), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(OrderPresenter.this) != null)
                    getView(OrderPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(OrderPresenter.this) != null) {
                    getView(OrderPresenter.this).showConnectionError();
                    getView(OrderPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse model) {
                if (model != null) {
                    // Same 6007 logout rule; any other non-null response goes to onConfirmReceipt.
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(OrderPresenter.this).onConfirmReceipt(model);
                }
            }
        });
    }

    /**
     * Static accessor the callbacks use to read the current view; it may return null.
     */
    public static OrderDetailView getView(OrderPresenter orderPresenter) {
        return orderPresenter.view;
    }



}
