/*
 * Drives a goods detail screen by sending one ApiService request per method through ApiClient and
 * routing the result back to the bound GoodsDetailView. Each method first drops the call when no
 * view is bound, then reports a disabled network through onError instead of sending. On success
 * the response model goes to a view callback named after the request. On error a connection error
 * is shown and the progress indicator is dismissed, as it also is on completion. Collect and cart
 * calls attach the stored alias and token from UserPreferences and log out on response code 6007;
 * the detail and recommendation reads send no credentials and skip that check.
 */
package presenter;

import app.chat.contract.GoodsPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GoodsDetailView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsDetailBean;
import chat.SessionManager;
import session.UserPreferences;

public class GoodsPresenter2 implements GoodsPresenter{

    /**
     * The presenter's only state, a public field. Each callback reads it again through getView, so
     * a response sees whatever view the field holds when it arrives, not the one present when the
     * request was sent.
     */
    public GoodsDetailView goodsDetailView;

    public GoodsPresenter2(GoodsDetailView goodsDetialView) {
        this.goodsDetailView = goodsDetialView;
    }

    /**
     * The lifecycle hooks and sendRequest are empty. Requests start only through the named methods
     * below, and these hooks cancel nothing, so call order between them and the requests does not
     * matter.
     */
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
    public void addCollect(int id) {
        // With no view there is nowhere to report a result, so the request is not sent at all.
        if (goodsDetailView == null) {
            return;
        }
        // Only NET_DISABLED stops the call; any other network type lets the request go out. The
        // message is read from the network_error string resource through the application context.
        if (goodsDetailView.checkNetWork() == TempNetType.NET_DISABLED) {
            goodsDetailView.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Alias and token are read from UserPreferences at call time. The goods id and the
        // trailing 3 are passed as given.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .addCollect(UserPreferences.getAlias(), UserPreferences.getToken(), id, 3), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(GoodsPresenter2.this) != null)
                    getView(GoodsPresenter2.this).dismissPro();
            }

            // The error and completion handlers both dismiss the progress indicator, so it is
            // cleared on either path. The error path also shows a connection error first.
            @Override
            public void onError(Throwable e) {
                if (getView(GoodsPresenter2.this) != null) {
                    getView(GoodsPresenter2.this).showConnectionError();
                    getView(GoodsPresenter2.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse model) {
                if (model != null) {
                    // Code 6007 logs the user out through SessionManager with the login_overdue
                    // text and returns before the view sees the model. Any other code reaches
                    // onAddCollect, so the view must judge success from the model itself.
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(GoodsPresenter2.this).onAddCollect(model);
                }
            }
        });

    }

    /**
     * Mirrors addCollect step by step: it calls cancelCollect with the same stored credentials and
     * fixed 3, and reports through onCancelCollect.
     */
    @Override
    public void CancelCollect(int id) {
        if (goodsDetailView == null) {
            return;
        }
        if (goodsDetailView.checkNetWork() == TempNetType.NET_DISABLED) {
            goodsDetailView.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .cancelCollect(UserPreferences.getAlias(), UserPreferences.getToken(), id, 3), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(GoodsPresenter2.this) != null)
                    getView(GoodsPresenter2.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(GoodsPresenter2.this) != null) {
                    getView(GoodsPresenter2.this).showConnectionError();
                    getView(GoodsPresenter2.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse model) {
                if (model != null) {
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(GoodsPresenter2.this).onCancelCollect(model);
                }
            }
        });
    }

    @Override
    public void addGoodsToBag(int goodsId, int quantity, String skuInfo) {
        if (goodsDetailView == null) {
            return;
        }
        if (goodsDetailView.checkNetWork() == TempNetType.NET_DISABLED) {
            goodsDetailView.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // quantity and skuInfo are forwarded unchanged; this method makes no range or null check
        // on them.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .addGoodsToBag(UserPreferences.getAlias(), UserPreferences.getToken(), goodsId, quantity, skuInfo), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(GoodsPresenter2.this) != null)
                    getView(GoodsPresenter2.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(GoodsPresenter2.this) != null) {
                    getView(GoodsPresenter2.this).showConnectionError();
                    getView(GoodsPresenter2.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse model) {
                if (model != null) {
                    // Same 6007 logout rule as the collect calls; any other non-null model goes to
                    // onAddGoodsToBag.
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(GoodsPresenter2.this).onAddGoodsToBag(model);
                }
            }
        });
    }

    @Override
    public void getGoodsDetail(int goodsId) {
        if (goodsDetailView == null) {
            return;
        }
        if (goodsDetailView.checkNetWork() == TempNetType.NET_DISABLED) {
            goodsDetailView.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // No alias or token is sent here; the goods id and the 0 second argument are passed as
        // given.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .getGoodsDetail(goodsId,0), new ApiClient.ResultCallback<GoodsDetailBean>() {
            @Override
            public void onCompleted() {
                if (getView(GoodsPresenter2.this) != null)
                    getView(GoodsPresenter2.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(GoodsPresenter2.this) != null) {
                    getView(GoodsPresenter2.this).showConnectionError();
                    getView(GoodsPresenter2.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(GoodsDetailBean model) {
                // There is no 6007 check here, so any non-null detail model goes straight to
                // onGoodsDetail. A null model is dropped without telling the view.
                if (model != null) {
                    getView(GoodsPresenter2.this).onGoodsDetail(model);
                }
            }
        });
    }

    @Override
    public void getRecommendGoodsData(int offset, int limit) {
        if (goodsDetailView == null) {
            return;
        }
        if (goodsDetailView.checkNetWork() == TempNetType.NET_DISABLED) {
            goodsDetailView.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // offset and limit are forwarded to getRecommendGoods without adjustment or bounds checks.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .getRecommendGoods(offset,limit), new ApiClient.ResultCallback<GoodsBean>() {
            @Override
            public void onCompleted() {
                if (getView(GoodsPresenter2.this) != null)
                    getView(GoodsPresenter2.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(GoodsPresenter2.this) != null) {
                    getView(GoodsPresenter2.this).showConnectionError();
                    getView(GoodsPresenter2.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(GoodsBean model) {
                // As with the detail call, no 6007 check is made and a null model is ignored.
                if (model != null) {
                    getView(GoodsPresenter2.this).onRecommendGoods(model);
                }
            }
        });
    }

    /**
     * Static accessor that the anonymous callbacks call as getView(GoodsPresenter2.this). It
     * returns the field directly and may return null, which is why the completion and error
     * handlers test it.
     */
    public static GoodsDetailView getView(GoodsPresenter2 presenter) {
        return presenter.goodsDetailView;
    }
}
