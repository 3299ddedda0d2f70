/*
 * Presenter for real-name verification. It queries verification status, changes verification with
 * a password, and opens an account with a real name and ID number. Unlike the other presenters,
 * the offline check runs only when a view exists, so with no view the request is still sent. The
 * offline message is a fixed string rather than a resource. A success code of 6007 logs the
 * session out with the login-expired message instead of updating the view.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.mine.VerifiedBean;
import app.chat.contract.VerifiedView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.RealNameVerifyView;
import chat.SessionManager;

public class VerifiedPresenter implements VerifiedView {
    /**
     * Set only by the constructor and read by every callback through getView.
     */
    private RealNameVerifyView view;

    public VerifiedPresenter(RealNameVerifyView view) {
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
    public void verified(String token, String appSig) {
        //网络连接异常
        if (null != view) {
            if (view.checkNetWork() == TempNetType.NET_DISABLED) {
                // This fixed text is used instead of the resource string the other presenters
                // read.
                view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).verified(token, appSig), new ApiClient.ResultCallback<VerifiedBean>() {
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
            public void onSucceed(VerifiedBean bean) {
                if (bean != null) {
                    // Code 6007 means an expired login here too: the session is logged out and
                    // onVerified is not called.
                    if (bean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView().onVerified(bean);
                }
            }
        });
    }

    @Override
    public void changeVerified(String token, String appSig, String deviceId, String pwd,String paramentPwd) {
        //网络连接异常
        if (null != view) {
            if (view.checkNetWork() == TempNetType.NET_DISABLED) {
                view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // Only token, appSig, deviceId and pwd are sent with this request.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).changeVerified(token, appSig, deviceId, pwd), new ApiClient.ResultCallback<VerifiedBean>() {
            @Override
            public void onCompleted() {
                // On completion, onChangeVerifiedCompleted is called before progress is dismissed,
                // so the view is told the change ended before the indicator closes.
                if (getView() != null) {
                    getView().onChangeVerifiedCompleted();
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
            public void onSucceed(VerifiedBean bean) {
                if (bean != null) {
                    // An expired-login code logs the session out and skips onChangeVerified.
                    if (bean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView().onChangeVerified(bean);
                }
            }
        });
    }

    @Override
    public void openAccount(String token, String appSig, String deviceId, String realName, String idcard) {
        //网络连接异常
        if (null != view) {
            if (view.checkNetWork() == TempNetType.NET_DISABLED) {
                view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        // The realName and idcard arguments are sent together with the session fields; the reply
        // is a plain TempResponse.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).openAccount(token, appSig, deviceId, realName, idcard), new ApiClient.ResultCallback<TempResponse>() {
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
            public void onSucceed(TempResponse response) {
                if (response != null) {
                    // As in the other calls, 6007 ends the session instead of reporting
                    // onOpenAccount.
                    if (response.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView().onOpenAccount(response);
                }
            }
        });
    }


    /**
     * Returns the view field unchanged, or null.
     */
    private RealNameVerifyView getView() {
        if (null != view)
            return view;
        return null;
    }
}
