/*
 * Reads and writes privacy settings for a PrivacySettingView. privacySetting sends one type and
 * is_allow pair, and getPrivacySetting loads the current settings as a PrivacySettingBean; both
 * take alias and token from the caller. After checking for a view and for network access, each
 * sends its request through ApiClient with a ResultCallback. Neither success handler inspects the
 * reply code, so no logout happens here, and a null reply is shown as a connection error rather
 * than dropped.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.PrivacySettingView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;

/**
 * 隐私设置
 */

public class PrivacyPresenter implements app.chat.contract.PrivacyPresenter {

    public PrivacySettingView view;


    public PrivacyPresenter(PrivacySettingView view) {
        this.view = view;
    }

    /**
     * Lets the callbacks reach the view held when the reply arrives.
     */
    public static PrivacySettingView getView(PrivacyPresenter presenter) {
        return presenter.view;
    }




    @Override
    public void sendRequest() {

    }

    @Override
    public void onDestroy() {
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
    public void privacySetting(String alias, String token, int type, int is_allow) {
        if(view==null){
            return;
        }
        // When offline, onError gets the network_error string and no request is made.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .privacySetting(alias,token,type,is_allow),new ApiClient.ResultCallback<TempResponse>(){
            @Override
            public void onCompleted() {
                if (getView(PrivacyPresenter.this) != null){
                    getView(PrivacyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(PrivacyPresenter.this) != null){
                    getView(PrivacyPresenter.this).showConnectionError();
                    getView(PrivacyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                // Checked once here so both branches below can use the view.
                if (getView(PrivacyPresenter.this) == null){
                    return;
                }
                if (bean != null){
                    getView(PrivacyPresenter.this).onPrivacySetting(bean);
                }else {
                    // A null reply is reported as a connection error; dismissPro is not called in
                    // this handler.
                    getView(PrivacyPresenter.this).showConnectionError();
                }
            }
        });
    }

    @Override
    public void getPrivacySetting(String alias, String token) {
        if(view==null){
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .getPrivacySetting(alias,token),new ApiClient.ResultCallback<PrivacySettingBean>(){
            @Override
            public void onCompleted() {
                if (getView(PrivacyPresenter.this) != null){
                    getView(PrivacyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows a connection error and dismisses progress.
                if (getView(PrivacyPresenter.this) != null){
                    getView(PrivacyPresenter.this).showConnectionError();
                    getView(PrivacyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(PrivacySettingBean bean) {
                if (bean != null){
                    // A non-null bean goes to onGetPrivacySetting; a null one gets the same
                    // connection-error treatment as in privacySetting.
                    getView(PrivacyPresenter.this).onGetPrivacySetting(bean);
                }else {
                    getView(PrivacyPresenter.this).showConnectionError();
                }
            }
        });
    }
}
