/*
 * Loads the three data sets for the goods home screen (banners, goods categories and quality
 * goods) and passes each to the matching GoodsHomeView callback. Each method follows the same
 * steps: stop if view is unset, report a network error instead of sending when checkNetWork gives
 * NET_DISABLED, and otherwise create a ResultCallback and start the call through
 * ApiClient.executeMethod. The three requests share no state, so a caller can issue them in any
 * order and each result updates the view on its own. None of these calls carries alias or token,
 * and none checks for code 6007.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.BannerListBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;
import app.chat.contract.GoodsView;
import app.net.ApiClient;
import app.net.ApiClient.ResultCallback;
import app.net.api.ApiService;
import app.view.GoodsHomeView;

/*---------------------------
 * Description: 商品列表
 *---------------------------*/
public class HomePresenterImpl implements GoodsView {
    /**
     * This is the only shared state. The callbacks read it when each response arrives rather than
     * capturing it at request time.
     */
    public GoodsHomeView view;

    public HomePresenterImpl(GoodsHomeView view) {
        this.view = view;
    }

    @Override
    public void getBanners() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<BannerListBean> subscriber = new ResultCallback<BannerListBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        // On failure the view shows the connection error and the progress
                        // indicator is hidden.
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(BannerListBean response) {
                    if (response != null){
                        // Any non-null body goes to the view, with no session-expiry check on this
                        // screen.
                        view.onGetBanner(response);
                    }
                }
            };
            // The banner query always sends the fixed arguments 2 and 5, so changing which banners
            // load means editing them here.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBanners(2,5), subscriber); // 执行
        }
    }

    @Override
    public void getGoodsCats() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<GoodsCatsBean> subscriber = new ResultCallback<GoodsCatsBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(GoodsCatsBean response) {
                    if (response != null){
                        view.onGetGoodsCats(response);
                    }
                }
            };
            // Categories are always requested with the fixed argument 1.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGoodsCats(1), subscriber); // 执行
        }
    }

    @Override
    public void getQualityGoods() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {
            ResultCallback<GoodsBean> subscriber = new ResultCallback<GoodsBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(GoodsBean response) {
                    if (response != null){
                        view.onGetQualityGoodsData(response);
                    }
                }
            };
            // This request always uses the fixed arguments 1 and 1, and no caller input changes
            // it.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getQualityGoodsData(1,1), subscriber); // 执行
        }
    }

    /**
     * Returning to the screen reloads nothing. The caller must call the three getters again to
     * refresh.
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
}
