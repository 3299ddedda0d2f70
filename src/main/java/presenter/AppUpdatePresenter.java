/*
 * Fetches the latest app version record and the audit status of a given version from the remote
 * API, and hands each result to an AuditView. Both request methods run in the same order: return
 * quietly when no view is attached, report a network error through the view when offline, then
 * build a callback and dispatch the call through ApiClient. A null success payload is shown as a
 * connection error, and the progress indicator is dismissed on failure and on completion.
 * sendRequest and the lifecycle hooks do nothing.
 */
package presenter;

import app.chat.contract.AuditPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.AuditView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.AuditBean;
import com.lanrazo.taozhemai.model.UpdateVersionBean;

public class AppUpdatePresenter implements AuditPresenter {
    /**
     * Receives every result. It is public and not final, so the guards inside the callbacks read
     * whatever value it holds when they fire.
     */
    public AuditView view;

    public AppUpdatePresenter(AuditView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {
    }

    @Override
    public void getUpdateVersion() {
        // Without a view there is nowhere to report a result, so no request is built or sent.
        if (view == null) {
            return;
        }
        // The offline check comes before any callback is built. The error text comes from the
        // application context, not from the view.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }

        ApiClient.ResultCallback<UpdateVersionBean> callback = new ApiClient.ResultCallback<UpdateVersionBean>() {
            @Override
            public void onSucceed(UpdateVersionBean updateVersionBean) {
                // A successful call can still deliver null, and that case is shown to the user as
                // a connection error.
                if (updateVersionBean != null) {
                    view.onUpdateVersionData(updateVersionBean);
                }else{
                    view.showConnectionError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    // On failure, progress is dismissed directly here. On the normal path
                    // onCompleted dismisses it.
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // The platform argument is always the literal "Android". Only the callback above receives
        // the outcome.
        ApiClient.executeMethod(api.updateVersion("Android"), callback);
    }

    @Override
    public void isAudit(String version) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }

        ApiClient.ResultCallback<AuditBean> callback = new ApiClient.ResultCallback<AuditBean>() {
            @Override
            public void onSucceed(AuditBean auditBean) {
                if (auditBean != null) {
                    view.onIsAudit(auditBean);
                }else{
                    view.showConnectionError();
                }
            }

            @Override
            public void onError(Throwable e) {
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
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Sends the caller's version string with the same fixed platform argument. A non-null
        // AuditBean reaches onIsAudit.
        ApiClient.executeMethod(api.isAudit(version,"Android"), callback);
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
    public void onDestroy() {
    }
}
