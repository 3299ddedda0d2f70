/*
 * Handles the payment password for the user stored in UserPreferences, for a PayPasswordView.
 * getCode asks passVerify for a verification code of the given type. setPayPassword sends a
 * verification code and the new password to setPayPass. Both methods return early with no view and
 * report a network error when checkNetWork says the network is disabled. Each attaches a callback
 * that hides progress and shows connection errors, logs the session out on reply code 6007, and
 * otherwise forwards the reply to the view.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.PayPasswordView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import session.UserPreferences;
import app.crypto.RsaUtils;

public class PayPasswordPresenter implements app.chat.contract.PayPasswordPresenter {

    public PayPasswordView view;


    public PayPasswordPresenter(PayPasswordView view) {
        this.view = view;
    }

    /**
     * Static accessor the callbacks use to read the view field as it is when they run.
     */
    public static PayPasswordView getView(PayPasswordPresenter presenter) {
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
    public void getCode(int type) {

        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // type is forwarded unchanged. The alias and token are read from UserPreferences when the
        // call is built.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).passVerify(UserPreferences.getAlias(), UserPreferences.getToken(), type), new ApiClient.ResultCallback<MessageCodeBean>() {
            @Override
            public void onCompleted() {

                if (getView(PayPasswordPresenter.this) != null) {

                    getView(PayPasswordPresenter.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(PayPasswordPresenter.this) != null) {
                    getView(PayPasswordPresenter.this).showConnectionError();
                    getView(PayPasswordPresenter.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(MessageCodeBean data) {

                // A null reply is dropped. Code 6007 triggers logout with the login_overdue
                // message, and any other code is handed to onGetCode.
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(PayPasswordPresenter.this).onGetCode(data);
                    }

                }

            }
        });

    }

    /**
     * verifyCode is sent as given, and pass is not checked for length or format here.
     */
    @Override
    public void setPayPassword(String verifyCode, String pass) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // pass is run through RsaUtils.encryptByPublicKey, and only that result goes into the
        // request; the plain pass is never handed to ApiService.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setPayPass(UserPreferences.getAlias(), UserPreferences.getToken(), verifyCode, RsaUtils.encryptByPublicKey(pass)), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {

                if (getView(PayPasswordPresenter.this) != null) {

                    getView(PayPasswordPresenter.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(PayPasswordPresenter.this) != null) {
                    getView(PayPasswordPresenter.this).showConnectionError();
                    getView(PayPasswordPresenter.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(TempResponse data) {

                if (data != null) {
                    // Code 6007 ends the session. Every other non-null reply, success or failure,
                    // reaches onSetPayPassword.
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(PayPasswordPresenter.this).onSetPayPassword(data);
                    }

                }

            }
        });

    }


}
