/*
 * Drives the shipping-address screen. Each of the three request methods first checks that a view
 * is attached and the network is up, then sends one ApiService call through ApiClient and routes
 * the reply back to the AddressListView. All three handle replies the same way. A transport error
 * shows the connection error and dismisses the progress indicator. A non-null reply with code 6007
 * logs the session out through SessionManager instead of reaching the view. Any other non-null
 * reply goes to the view's matching callback. The view reference is the only state, and
 * sendRequest and the lifecycle methods have empty bodies.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.goods.AddressListBean;

import java.util.Map;

import app.chat.contract.AddressPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.AddressListView;
import chat.SessionManager;

public class AddressPresenterImpl implements AddressPresenter {
    /**
     * The callbacks read this public field when they fire, not when the request starts. If it is
     * null at that moment, onCompleted and onError skip all UI work.
     */
    public AddressListView view;

    public AddressPresenterImpl(AddressListView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void getAddressList(Map<String, Object> map) {
        // Returns before any request when no view is attached, because every outcome, including
        // the offline error, is reported to it.
        if (view == null) return;
        // The offline check runs before the service is built. With the network disabled no request
        // is sent, and the view gets ERROR_FAILED with the network_error string through its
        // onError.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getAddressList(map), new ApiClient.ResultCallback<AddressListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                    // Unlike delete and set-default, a failed list load still reaches
                    // onGetAddressList. It passes a locally built bean with code 500 and a fixed
                    // failure message, so the view handles both outcomes in one callback after the
                    // connection error is shown.
                    AddressListBean bean=new AddressListBean();
                    bean.setCode(500);
                    bean.setMsg("获取失败");
                    view.onGetAddressList(bean);
                }
            }

            @Override
            public void onSucceed(AddressListBean bean) {
                if (bean != null){
                    // A 6007 reply stops here with a logout carrying the login_overdue text, and
                    // the view gets no list. A null bean is dropped without any view call.
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetAddressList(bean);
                }

            }
        });
    }

    /**
     * 删除收货地址
     * @param map
     */

    @Override
    public void deleteAddress(Map<String, Object> map) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Follows the same guard and reply scheme as getAddressList. On a transport error
        // onDeleteAddress is never called, so the view only sees the connection error and the
        // dismissed progress indicator.
        ApiClient.executeMethod(service.deleteAddress(map), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onDeleteAddress(bean);
                }

            }
        });
    }

    /**
     * 设为默认收货地址
     * @param map
     */
    @Override
    public void defaultAddress(Map<String, Object> map) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Marks an address as the default with the same flow as deleteAddress. The server reply,
        // minus the 6007 case, goes to onDefaultAddress.
        ApiClient.executeMethod(service.defaultAddress(map), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onDefaultAddress(bean);
                }

            }
        });
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
