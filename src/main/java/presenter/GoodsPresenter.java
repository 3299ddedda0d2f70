/*
 * Presenter for the goods purchase flow: it calls the remote ApiService and reports each result to
 * a PayView. It handles the address list, bank list, the getIsShowALiPay flag, order creation,
 * order confirmation and payment. Each request method returns early when the view is null and
 * reports a network error through view.onError when checkNetWork says the network is disabled;
 * otherwise it sends one request through ApiClient.executeMethod. Its callback hides the progress
 * indicator, shows a connection error on failure, logs out on reply code 6007, and otherwise calls
 * the matching PayView method.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.AddressListBean;
import com.lanrazo.taozhemai.model.goods.GoodsPayBean;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeConfirmBean;
import com.lanrazo.taozhemai.model.wallet.ShowALiPayBean;

import app.chat.contract.GoodsBuyPresenter;
import app.crypto.RsaUtils;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.PayView;
import chat.SessionManager;
import session.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class GoodsPresenter implements GoodsBuyPresenter {
    /**
     * Final, so a view stored by the constructor never changes. If it is null, every request
     * method returns before sending, so no callback ever runs. That is why the callbacks call
     * getView without their own null check.
     */
    public final PayView view;

    public GoodsPresenter(PayView view) {
        this.view = view;
    }

    /**
     * Static accessor the anonymous callbacks use to reach the view of the enclosing presenter.
     */
    public static PayView getView(GoodsPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void sendRequest() {

    }

    /**
     * Passes the caller's map unchanged to getAddressList. Nothing is added to it here, unlike
     * goodsPay, which fills in alias and token itself. The AddressListBean reply goes to
     * onGetAddressList.
     */
    @Override
    public void getAddressList(Map<String, Object> map) {
        // Without a view nothing is sent and no error is reported.
        if (null == view) {
            return;
        }

        // Checked before the request is built, so a disabled network produces only onError; no
        // request is made and dismissPro is not called on this path.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getAddressList(map), new ApiClient.ResultCallback<AddressListBean>() {
            @Override
            public void onCompleted() {
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the connection error is shown before the progress indicator is
                // hidden.
                getView(GoodsPresenter.this).showConnectionError();
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onSucceed(AddressListBean data) {
                // A null reply is ignored; the view is not told.
                if (data != null) {
                    // Reply code 6007 logs the session out through SessionManager with the
                    // login_overdue string, and onGetAddressList is skipped.
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GoodsPresenter.this).onGetAddressList(data);
                    }
                }
            }
        });
    }

    /**
     * Loads the bank list with alias and token read from UserPreferences at call time; the
     * BankListBean reply goes to onGetBankList.
     */
    @Override
    public void getBankList() {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBankList(UserPreferences.getAlias(), UserPreferences.getToken()), new ApiClient.ResultCallback<BankListBean>() {
            @Override
            public void onCompleted() {
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                getView(GoodsPresenter.this).showConnectionError();
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onSucceed(BankListBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GoodsPresenter.this).onGetBankList(data);
                    }
                }
            }
        });
    }

    /**
     * Fetches the flag behind getIsShowALiPay with the stored credentials; the ShowALiPayBean
     * reply goes to onGetIsShowALiPay.
     */
    @Override
    public void getIsShowALiPay() {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .getIsShowALiPay(UserPreferences.getAlias(), UserPreferences.getToken()), new ApiClient.ResultCallback<ShowALiPayBean>() {
            @Override
            public void onCompleted() {
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                getView(GoodsPresenter.this).showConnectionError();
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onSucceed(ShowALiPayBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GoodsPresenter.this).onGetIsShowALiPay(data);
                    }
                }
            }
        });
    }

    /**
     * Creates a purchase order. All eight arguments go to goodsBuy in the same order, with
     * address_id and shipping_method as ints and the rest as strings. The RechargeBean reply goes
     * to onGoodsBuy.
     */
    @Override
    public void goodsBuy(String alias, String token, String goods_id, String num, int address_id, int shipping_method, String units, String money) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .goodsBuy(alias, token, goods_id, num, address_id, shipping_method, units, money), new ApiClient.ResultCallback<RechargeBean>() {
            @Override
            public void onCompleted() {
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                getView(GoodsPresenter.this).showConnectionError();
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onSucceed(RechargeBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GoodsPresenter.this).onGoodsBuy(data);
                    }
                }
            }
        });
    }

    /**
     * Confirms an order by order_sn. The request goes through the rechargeConfirm endpoint rather
     * than a goods-specific one, and the RechargeConfirmBean reply is delivered through
     * onGoodsBuyConfirm.
     */
    @Override
    public void goodsBuyConfirm(String order_sn, String alias, String token, String pay_type, String money) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .rechargeConfirm(order_sn, alias, token, pay_type, money), new ApiClient.ResultCallback<RechargeConfirmBean>() {
            @Override
            public void onCompleted() {
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                getView(GoodsPresenter.this).showConnectionError();
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onSucceed(RechargeConfirmBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GoodsPresenter.this).onGoodsBuyConfirm(data);
                    }
                }
            }
        });
    }

    /**
     * Same order request as goodsBuy plus a password. The reply is also delivered through
     * onGoodsBuy, so the view receives one callback for both ways of buying and cannot tell them
     * apart by the callback.
     */
    @Override
    public void goodsBuyWithALi(String alias, String token, String goods_id, String num, int address_id, int shipping_method, String units, String money, String password) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // The password goes through RsaUtils.encryptByPublicKey first, and only the value it
        // returns is passed to goodsBuyWithALi; the other eight arguments are passed as goodsBuy
        // passes them.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .goodsBuyWithALi(alias, token, goods_id, num, address_id, shipping_method, units, money, RsaUtils.encryptByPublicKey(password)), new ApiClient.ResultCallback<RechargeBean>() {
            @Override
            public void onCompleted() {
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                getView(GoodsPresenter.this).showConnectionError();
                getView(GoodsPresenter.this).dismissPro();
            }

            @Override
            public void onSucceed(RechargeBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GoodsPresenter.this).onGoodsBuy(data);
                    }
                }
            }
        });
    }

    /**
     * Builds the request map itself from the stored credentials and the arguments. It then picks
     * one of two endpoints by payMode. Both reply with GoodsPayBean and both end in onGoodsPay, so
     * the view cannot tell which endpoint ran.
     */
    @Override
    public void goodsPay(int type, int address_id, String goods_id, String num, String units, String totalAmountDue, int payMode) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // totalAmountDue is sent under the key money.
        Map<String, Object> map = new HashMap<>();
        // Alias and token come from UserPreferences when the map is built, not from the caller.
        map.put("alias", UserPreferences.getAlias());
        map.put("token", UserPreferences.getToken());
        // The int arguments type and address_id are stored as boxed Integer values in the Object
        // map, while goods_id, num and units stay strings.
        map.put("type", type);
        map.put("address_id", address_id);
        map.put("goods_id", goods_id);
        map.put("num", num);
        map.put("units", units);
        map.put("money", totalAmountDue);
        // payMode 1 pays a single order, anything else pays several orders at once
        if (payMode == 1) {
            // payMode 1 sends the map to goodsOrderPay.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                    .goodsOrderPay(map), new ApiClient.ResultCallback<GoodsPayBean>() {
                @Override
                public void onCompleted() {
                    getView(GoodsPresenter.this).dismissPro();
                }

                @Override
                public void onError(Throwable e) {
                    getView(GoodsPresenter.this).showConnectionError();
                    getView(GoodsPresenter.this).dismissPro();
                }

                @Override
                public void onSucceed(GoodsPayBean data) {
                    if (data != null) {
                        if (data.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        } else {
                            getView(GoodsPresenter.this).onGoodsPay(data);
                        }
                    }
                }
            });
        } else {
            // Any other payMode, for example 0 or 2, sends the identical map to
            // goodsOrderMultiplePays instead.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                    .goodsOrderMultiplePays(map), new ApiClient.ResultCallback<GoodsPayBean>() {
                @Override
                public void onCompleted() {
                    getView(GoodsPresenter.this).dismissPro();
                }

                @Override
                public void onError(Throwable e) {
                    getView(GoodsPresenter.this).showConnectionError();
                    getView(GoodsPresenter.this).dismissPro();
                }

                @Override
                public void onSucceed(GoodsPayBean data) {
                    if (data != null) {
                        if (data.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        } else {
                            // Reports through the same onGoodsPay as the single-order branch, with
                            // the same 6007 logout check before it.
                            getView(GoodsPresenter.this).onGoodsPay(data);
                        }
                    }
                }
            });
        }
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
    public void onResume() {

    }
}
