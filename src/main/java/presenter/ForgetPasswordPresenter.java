/*
 * Presenter for the forgot-password screen. It resets a password from mobile, code and new
 * password, and requests a code for a mobile number. Both calls follow one pattern: return if
 * there is no view, report a network error through the view when offline, and otherwise run the
 * ApiService call through ApiClient. Completion, error and success are routed back to the view.
 * The lifecycle hooks and sendRequest do nothing.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.ForgetPasswordView;

/**
 * 忘记密码的Presenter
 */
public class ForgetPasswordPresenter implements app.chat.contract.ForgetPasswordPresenter {
    /**
     * Assigned only in the constructor and read by every callback.
     */
    private ForgetPasswordView view;

    public ForgetPasswordPresenter(ForgetPasswordView view) {
        this.view = view;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void forgetPassword(String mobile, String code, String pwd) {
        // With no view there is nothing to report to, so no request is made.
        if (null == view) {
            return;
        }
        //网络连接异常
        if ((view.checkNetWork()) == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Completion and error both hide the progress indicator; only a non-null success result
        // reaches the view.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).forgetPassword(mobile, code, pwd), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // On failure, the connection error is shown and progress is dismissed in the
                    // same handler.
                    getView().showConnectionError();
                    getView().dismissPro();

                }
            }

            @Override
            public void onSucceed(TempResponse response) {
                if (response != null) {
                    getView().onForgetPassword(response);
                }
            }
        });
    }

    @Override
    public void getCode(String mobile) {
        if (null == view) {
            return;
        }
        //网络连接异常
        if ((view.checkNetWork()) == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Same flow as the password reset, but the result is parsed as a MessageCodeBean and
        // passed to onGetCodeData.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCode(mobile), new ApiClient.ResultCallback<MessageCodeBean>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showConnectionError();
                    getView().dismissPro();
                }
            }

            @Override
            public void onSucceed(MessageCodeBean bean) {
                if (bean != null) {
                    getView().onGetCodeData(bean);
                }
            }
        });
    }

    /**
     * Returns the view field as is, so the result is null whenever the field is null.
     */
    private ForgetPasswordView getView() {
        if (null != view)
            return view;
        return null;
    }

}
