/*
 * Runs three password requests for one view: changing the password, verifying an SMS code, and
 * setting a password. Each request skips when there is no view and reports a network error while
 * offline. Otherwise it calls ApiService with the caller's arguments and routes completion and
 * errors to progress and connection-error callbacks. No response code is inspected here. A
 * non-null reply goes straight to the view and a null one is shown as a connection error, so every
 * successful call ends in exactly one view callback.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;

import app.chat.contract.PasswordView;
import app.net.ApiClient;
import app.net.api.ApiService;

public class PasswordPresenter implements PasswordView {

    /**
     * Nullable target for results; the callbacks test it again because the public field may be
     * cleared while a request is pending.
     */
    public app.view.PasswordView view;

    public PasswordPresenter(app.view.PasswordView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void changePassword(String alias, String token, String mobile, String newPassw, String messageId, String messageCode) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // All six values, including the SMS messageId and messageCode, are passed through as
        // given; nothing is read from UserPreferences here.
        ApiClient.executeMethod(service.changePassword( alias,  token,  mobile,  newPassw,  messageId,  messageCode), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (PasswordPresenter.this.view != null) {
                    PasswordPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PasswordPresenter.this.view != null) {
                    PasswordPresenter.this.view.showConnectionError();
                    PasswordPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse tempResponse) {
                // Unlike the friend and group requests, code 6007 is not treated specially; the
                // view receives every non-null reply, expired or not.
                if (tempResponse != null) {
                    PasswordPresenter.this.view.onChangePassword(tempResponse);
                } else {
                    PasswordPresenter.this.view.showConnectionError();
                }
            }
        });
    }

    @Override
    public void passVerify(String phone, String messageCode, int messageType) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Sends only the phone, the code and messageType, with no alias or token. The reply is a
        // MessageCodeBean rather than a plain response.
        ApiClient.executeMethod(service.passVerify( phone,  messageCode,  messageType), new ApiClient.ResultCallback<MessageCodeBean>() {
            @Override
            public void onCompleted() {
                if (PasswordPresenter.this.view != null) {
                    PasswordPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PasswordPresenter.this.view != null) {
                    PasswordPresenter.this.view.showConnectionError();
                    PasswordPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(MessageCodeBean tempResponse) {
                // A null reply becomes a connection error, so the view always gets either
                // onPassVerify or showConnectionError.
                if (tempResponse != null) {
                    PasswordPresenter.this.view.onPassVerify(tempResponse);
                } else {
                    PasswordPresenter.this.view.showConnectionError();
                }
            }
        });
    }

    /**
     * Sets the password of the session's account, with the SMS code that passVerify sent as sms.
     */
    @Override
    public void setPassword(String phone, String messageCode, String passWord, String sms) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // The four strings go to the server in this order: phone, messageCode, passWord, sms.
        ApiClient.executeMethod(service.setPassword( phone,  messageCode,  passWord, sms), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (PasswordPresenter.this.view != null) {
                    PasswordPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PasswordPresenter.this.view != null) {
                    PasswordPresenter.this.view.showConnectionError();
                    PasswordPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse tempResponse) {
                // Same null handling as the other two requests; any code in a non-null reply is
                // left to onSetPassword.
                if (tempResponse != null) {
                    PasswordPresenter.this.view.onSetPassword(tempResponse);
                } else {
                    PasswordPresenter.this.view.showConnectionError();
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
