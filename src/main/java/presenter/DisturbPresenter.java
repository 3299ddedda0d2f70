/*
 * Saves a do-not-disturb setting for a DisturbSettingView. setDisturb returns when no view is
 * attached and reports a network error when the view says the network is disabled. Otherwise it
 * sends the key, value and time window to ApiService.setDisturb through ApiClient. The progress
 * indicator is dismissed on completion or failure. A 6007 reply logs the session out, and any
 * other non-null reply goes to onSetDisturb.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

import app.chat.contract.DisturbSettingPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.DisturbSettingView;
import chat.SessionManager;

public class DisturbPresenter implements DisturbSettingPresenter {
    /**
     * The presenter's only state; being public and reassignable, it is checked for null again
     * inside the callbacks.
     */
    public DisturbSettingView view;

    public DisturbPresenter(DisturbSettingView view) {
        this.view = view;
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
    public void onStop() {

    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void setDisturb(String key, String value, String startTime, String endTime) {
        if (view == null) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED){
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // All four strings are forwarded unchanged and in this order; no check here enforces that
        // startTime comes before endTime.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setDisturb(key, value, startTime, endTime), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view != null){
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null){
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse result) {
                if (result != null) {
                    // Code 6007 ends in a logout with the login_overdue message and skips
                    // onSetDisturb entirely.
                    if (result.getCode() == 6007){
                        String str = JuApplication.getInstance().getString(R.string.login_overdue);
                        SessionManager.getInstance().logout(str);
                        return;
                    }
                    view.onSetDisturb(result);
                }
            }
        });
    }
}
