/*
 * Runs order actions for an OrderActionView: confirming receipt, loading order detail, and two
 * cancellation calls. Each request reads the alias and token from UserPreferences as it is built,
 * so whatever is stored at that moment is sent. Each method checks connectivity, then sends its
 * ApiService call through ApiClient with a callback. The callback hides progress on completion or
 * error and shows a connection error on failure. On a non-null reply it logs out for code 6007, or
 * else passes the reply to the matching view method. Callbacks reach the view through getView when
 * they fire.
 */
package presenter;

import app.chat.contract.OrderCancelPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.OrderActionView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.OrderDetailBean;
import session.UserPreferences;

public class OrderPresenter2 implements OrderCancelPresenter {

    public OrderActionView view;

    public OrderPresenter2(OrderActionView view) {
        this.view = view;
    }

    /**
     * Lets the anonymous callbacks read the presenter's current view field, so clearing it later
     * affects callbacks that check for null.
     */
    public static OrderActionView getView(OrderPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void confirmReceipt(String orderNo) {
        // Only confirmReceipt returns early without a view. The other three methods skip just the
        // network check when view is null and still send their request.
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The credentials come from UserPreferences at call time rather than from the caller,
        // unlike the presenters that take alias and token as arguments.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).confirmReceipt(UserPreferences.getAlias(), UserPreferences.getToken(), orderNo), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(OrderPresenter2.this) != null) {

                    getView(OrderPresenter2.this).dismissPro();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(OrderPresenter2.this) != null) {
                    getView(OrderPresenter2.this).showConnectionError();
                    getView(OrderPresenter2.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse data) {

                if (data != null) {
                    // Code 6007 logs the session out with the login_overdue message. Any other
                    // code reaches onConfirmReceipt for the view to judge.
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(OrderPresenter2.this).onConfirmReceipt(data);
                    }
                }
            }
        });
    }

    @Override
    public void orderDetail(String orderNo) {
        // With a null view this condition is false, so the request goes out without a connectivity
        // check.
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            // A literal message string is used here instead of the network_error resource that
            // confirmReceipt loads.
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).orderDetail(UserPreferences.getAlias(), UserPreferences.getToken(), orderNo),
                new ApiClient.ResultCallback<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                        if (getView(OrderPresenter2.this) != null) {

                            getView(OrderPresenter2.this).dismissPro();

                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        if (getView(OrderPresenter2.this) != null) {
                            getView(OrderPresenter2.this).showConnectionError();
                            getView(OrderPresenter2.this).dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(OrderDetailBean data) {

                        // In this file, only this handler checks the view again before delivering.
                        // A detail reply that arrives after the view is cleared is dropped instead
                        // of delivered.
                        if (data != null) {
                            if (data.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else if (getView(OrderPresenter2.this) != null) {
                                getView(OrderPresenter2.this).onOrderDetail(data);
                            }
                        }
                    }
                });

    }

    /**
     * Sends the order number, orderType and isRecycle exactly as given, together with the stored
     * credentials; the two string flags are not parsed or checked here.
     */
    @Override
    public void inputCancel(String orderNo, String orderType, String isRecycle) {
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).inputCancel(UserPreferences.getAlias(), UserPreferences.getToken(), orderNo, orderType, isRecycle),
                new ApiClient.ResultCallback<TempResponse>() {
                    @Override
                    public void onCompleted() {

                        if (getView(OrderPresenter2.this) != null) {

                            getView(OrderPresenter2.this).dismissPro();

                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        if (getView(OrderPresenter2.this) != null) {
                            getView(OrderPresenter2.this).showConnectionError();
                            getView(OrderPresenter2.this).dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(TempResponse data) {

                        // A null reply is ignored. Code 6007 ends the session, and any other code
                        // goes to onInputCancel.
                        if (data != null) {
                            if (data.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView(OrderPresenter2.this).onInputCancel(data);
                            }
                        }
                    }
                });
    }

    /**
     * Same guard, arguments and callback shape as inputCancel. Only the ApiService method and the
     * view callback (onCancelApply) differ.
     */
    @Override
    public void cancelApply(String orderNo, String orderType, String isRecycle) {
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).cancelApply(UserPreferences.getAlias(), UserPreferences.getToken(), orderNo, orderType, isRecycle),
                new ApiClient.ResultCallback<TempResponse>() {
                    @Override
                    public void onCompleted() {

                        if (getView(OrderPresenter2.this) != null) {

                            getView(OrderPresenter2.this).dismissPro();

                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        if (getView(OrderPresenter2.this) != null) {
                            getView(OrderPresenter2.this).showConnectionError();
                            getView(OrderPresenter2.this).dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(TempResponse data) {

                        if (data != null) {
                            if (data.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView(OrderPresenter2.this).onCancelApply(data);
                            }
                        }
                    }
                });
    }

}
