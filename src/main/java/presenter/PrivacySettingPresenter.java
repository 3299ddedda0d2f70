/*
 * Reads and updates a user's privacy settings through the remote API and reports the results to a
 * PrivacySettingView2. Both requests skip when no view is set and report a localized network error
 * when offline. Otherwise they run an ApiService call through ApiClient. Completion and error both
 * dismiss progress, errors also show a connection error, and a null body is handled like an error.
 * The lifecycle hooks are empty, so the view stays set for as long as the presenter exists.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;

import app.chat.contract.GroupPrivacyPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.PrivacySettingView2;

public class PrivacySettingPresenter implements GroupPrivacyPresenter {

    /**
     * Read again through getView in every callback, so a value set after the request was sent is
     * the one the response reaches.
     */
    public PrivacySettingView2 view;

    public PrivacySettingPresenter(PrivacySettingView2 view) {
        super();
        this.view = view;
    }

    public static PrivacySettingView2 getView(PrivacySettingPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void sendRequest() {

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

    /**
     * Loads the current settings for username; the resulting PrivacySettingBean goes to
     * onGetPrivacySetting.
     */
    @Override
    public void getPrivacySetting(String token, String username) {
        if (view == null) {
            return;
        }
        // Returning here means no progress dismissal follows, since no callback is created on the
        // offline path.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // One request per call; nothing here stops a second call before the first answers, so
        // responses may reach the view in either order.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .getPrivacySetting(token, username)
                , new ApiClient.ResultCallback<PrivacySettingBean>() {

                    @Override
                    public void onCompleted() {
                        if (getView(PrivacySettingPresenter.this) != null) {
                            getView(PrivacySettingPresenter.this).dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error and hides progress together, so the error path does not
                        // depend on onCompleted also being called.
                        if (getView(PrivacySettingPresenter.this) != null) {
                            getView(PrivacySettingPresenter.this).showConnectionError();
                            getView(PrivacySettingPresenter.this).dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(PrivacySettingBean response) {
                        // Only the null check is made; a bean whose contents signal failure is
                        // still passed to onGetPrivacySetting.
                        if (response != null) {
                            getView(PrivacySettingPresenter.this).onGetPrivacySetting(response);
                        } else {
                            getView(PrivacySettingPresenter.this).showConnectionError();
                        }
                    }
                });
    }

    /**
     * Changes one setting: type and openOrClose are passed to the server unchanged, with no range
     * check here, and the plain TempResponse goes to onPrivacySetting.
     */
    @Override
    public void privacySetting(String token, String username, int type, int openOrClose) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Same flow as getPrivacySetting, but the callback expects a TempResponse.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .privacySetting(token, username, type, openOrClose)
                , new ApiClient.ResultCallback<TempResponse>() {

                    @Override
                    public void onCompleted() {
                        if (getView(PrivacySettingPresenter.this) != null) {
                            getView(PrivacySettingPresenter.this).dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView(PrivacySettingPresenter.this) != null) {
                            getView(PrivacySettingPresenter.this).showConnectionError();
                            getView(PrivacySettingPresenter.this).dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(TempResponse response) {
                        // As with the read request, any non-null response counts as an answer for
                        // the view, and null becomes a connection error.
                        if (response != null) {
                            getView(PrivacySettingPresenter.this).onPrivacySetting(response);
                        } else {
                            getView(PrivacySettingPresenter.this).showConnectionError();
                        }
                    }
                });
    }
}
