/*
 * Handles phone binding and login validation for a BindPhoneView: requesting a verification code,
 * binding a phone number, and validating a login. Each method returns early when no view is
 * attached and reports a network error through the view when checkNetWork says the network is
 * disabled. Otherwise it sends the ApiService call through ApiClient with a callback that hides
 * progress and shows connection errors on failure. Replies are not checked for a logout code here:
 * every non-null reply goes to the view. After a successful validation, session data is reloaded.
 */
package presenter;

import app.chat.contract.BindPhonePresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BindPhoneView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;

public class LoginPresenter implements BindPhonePresenter {

    public BindPhoneView view;

    public LoginPresenter(BindPhoneView view) {
        this.view = view;

    }

    /**
     * Static accessor the callbacks use to read the view field when they fire, so a view cleared
     * in the meantime is seen as null.
     */
    public static BindPhoneView getView(LoginPresenter presenter) {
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
    public void getBindPhoneVerifyCode(String phone, int bizType) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // phone and bizType go to getVerifyCode unchanged; neither is checked here.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getVerifyCode(phone,bizType), new ApiClient.ResultCallback<MessageCodeBean>() {
            @Override
            public void onCompleted() {

                if (getView(LoginPresenter.this) != null) {

                    getView(LoginPresenter.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(LoginPresenter.this) != null) {
                    getView(LoginPresenter.this).showConnectionError();
                    getView(LoginPresenter.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(MessageCodeBean data) {

                // A non-null reply is forwarded whatever its code, so the view decides whether the
                // code was actually sent.
                if (data != null) {
                    getView(LoginPresenter.this).onBindPhoneVerifyCodeData(data);

                }

            }
        });

    }

    @Override
    public void bindPhone(String phone, String verify_code, String open_id, String type, String code) {

        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // All five arguments go straight to bindPhone; open_id, type and code are neither checked
        // nor transformed here.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).bindPhone(phone, verify_code, open_id, type, code), new ApiClient.ResultCallback<LoginBean>() {
            @Override
            public void onCompleted() {

                if (getView(LoginPresenter.this) != null) {

                    getView(LoginPresenter.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(LoginPresenter.this) != null) {
                    getView(LoginPresenter.this).showConnectionError();
                    getView(LoginPresenter.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(LoginBean data) {

                if (data != null) {
                    getView(LoginPresenter.this).onBindPhoneData(data);

                }

            }
        });
    }

    /**
     * dataBean must be non-null. Its alias and token are read while building the request, before
     * any callback exists, so a null would throw here instead of reaching onError.
     */
    @Override
    public void validateUser(LoginBean.DataBean dataBean) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).validateUser(dataBean.getAlias(), dataBean.getToken()), new ApiClient.ResultCallback<VerifyLoginBean>() {
            @Override
            public void onCompleted() {

                if (getView(LoginPresenter.this) != null) {

                    getView(LoginPresenter.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(LoginPresenter.this) != null) {
                    getView(LoginPresenter.this).showConnectionError();
                    getView(LoginPresenter.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(VerifyLoginBean data) {

                // The view receives the reply together with the original dataBean first. Only
                // after that, and only when the code is 0, does SessionManager reload its data.
                if (data != null) {
                    getView(LoginPresenter.this).onValidateUser(data, dataBean);
                    if (data.getCode() == 0) {
                        SessionManager.getInstance().loadData();
                    }

                }

            }
        });
    }

}
