/*
 * Sends a single profile change for the stored account and reports the result to the view.
 * changeUserInfo forwards alias, token, a numeric type and a string value to the changeUserInfo
 * endpoint. The type is passed through without any check, so its meaning rests with the caller and
 * the endpoint. The method applies the same null-view guard, offline guard, 6007 logout and error
 * handling as the other presenters, and its remaining overrides are empty.
 */
package presenter;

import app.chat.contract.UserInfoView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

public class UserInfoPresenter implements UserInfoView {
    public app.view.UserInfoView view;

    public UserInfoPresenter(app.view.UserInfoView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void changeUserInfo(String alias, String token, int type, String value) {
        if (view == null) {
            return;
        }
        // Offline detection happens before the request is built, so the view gets onError with the
        // network_error text and nothing is sent.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }


        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).changeUserInfo(alias, token, type, value), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (tempResponse != null) {
                    // Code 6007 logs the session out with the login_overdue message; any other
                    // non-null reply, including a rejected change, goes to onChangeUserInfo.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onChangeUserInfo(tempResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The progress indicator is dismissed here and in onCompleted, so it is cleared on
                // either ending.
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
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
