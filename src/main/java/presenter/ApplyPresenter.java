/*
 * Sends the two cancel-application requests for a CancelApplyView and routes each server reply
 * back to that view. cancelApply and inputCancel follow the same path: confirm a view is attached,
 * confirm the network is up, then call the matching ApiService endpoint with the stored alias and
 * token plus the caller's three ids. Replies arrive on an ApiClient.ResultCallback whose handlers
 * fetch the view again through getView, so a view that is null by then is skipped. The lifecycle
 * methods and sendRequest have empty bodies.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.CancelApplyView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import chat.SessionManager;
import app.chat.contract.ApplyCancelPresenter;
import session.UserPreferences;

public class ApplyPresenter implements ApplyCancelPresenter {

    /**
     * Public and assignable from outside; the callbacks below read it through getView each time
     * instead of keeping their own copy, so setting it to null stops later view updates.
     */
    public CancelApplyView view;


    public ApplyPresenter(CancelApplyView view) {
        this.view = view;
    }

    /**
     * Static accessor the anonymous callbacks use to fetch whatever view the presenter holds when
     * the reply arrives.
     */
    public static CancelApplyView getView(ApplyPresenter presenter) {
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
    public void cancelApply(String cancelId,String id,String type) {
        // With no view there is nowhere to report progress or errors, so the request is not sent
        // at all.
        if(view==null){
            return;
        }
        // When offline, the network_error string goes to onError and the method returns before any
        // request is made; dismissPro is not called on this path.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Credentials come from UserPreferences rather than from the caller; cancelId, id and type
        // are forwarded unchanged and in that order.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .cancelApply(UserPreferences.getAlias(), UserPreferences.getToken(),cancelId,id,type),new ApiClient.ResultCallback<TempResponse>(){
            @Override
            public void onCompleted() {
                if (getView(ApplyPresenter.this) != null){
                    getView(ApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(ApplyPresenter.this) != null){
                    getView(ApplyPresenter.this).showConnectionError();
                    // The progress indicator is dismissed here and in onCompleted; onSucceed never
                    // dismisses it.
                    getView(ApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null){
                    // A reply code of 6007 logs the session out with the login_overdue message and
                    // returns without notifying the view; a null bean reaches no view callback at
                    // all.
                    if (bean.getCode() == 6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    if (getView(ApplyPresenter.this) != null){
                        getView(ApplyPresenter.this).onCancelApply(bean);
                    }
                }
            }
        });
    }

    @Override
    public void inputCancel(String cancelId,String id,String type) {
        // Uses the same guards and callback shape as cancelApply; only the endpoint and the view
        // method, onInputCancel, differ.
        if(view==null){
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .inputCancel(UserPreferences.getAlias(), UserPreferences.getToken(),cancelId,id,type),new ApiClient.ResultCallback<TempResponse>(){
            @Override
            public void onCompleted() {
                if (getView(ApplyPresenter.this) != null){
                    getView(ApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(ApplyPresenter.this) != null){
                    getView(ApplyPresenter.this).showConnectionError();
                    getView(ApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null){
                    if (bean.getCode() == 6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    if (getView(ApplyPresenter.this) != null){
                        getView(ApplyPresenter.this).onInputCancel(bean);
                    }
                }
            }
        });
    }

}
