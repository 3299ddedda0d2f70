/*
 * Sends group-manager requests on behalf of a GroupManagerView: getManagerList, setGroupManager
 * and undoGroupManager. Each method drops the call when no view is bound and reports a disabled
 * network through onError. Otherwise it issues one ApiService call through ApiClient. Every
 * identifier and the key come from the caller; nothing here reads stored credentials. Responses
 * return through anonymous callbacks that fetch the view again via getView. Code 6007 ends the
 * session through SessionManager, and any other non-null model goes to the matching view callback.
 */
package presenter;

import app.chat.contract.ManagerPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupManagerView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import chat.SessionManager;

public class GroupManagerPresenter implements ManagerPresenter {

    /**
     * The only state. Callbacks read this public field at response time through getView, so they
     * see its current value.
     */
    public GroupManagerView view;

    public GroupManagerPresenter(GroupManagerView view) {
        this.view = view;
    }

    @Override
    public void getManagerList(String accid, String deaccid, String teamid, String key, int page) {
        if (view == null) {
            return;
        }
        // Only NET_DISABLED blocks the request. The message comes from the network_error resource,
        // and no network call is made.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // accid, deaccid, teamid, key and page are all forwarded unchanged; page is not validated
        // here.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getManagerList(accid,deaccid,teamid,key,page), new ApiClient.ResultCallback<GroupMemberListBean>() {
            @Override
            public void onCompleted() {
                if (getView(GroupManagerPresenter.this) != null)
                    getView(GroupManagerPresenter.this).dismissPro();
            }

            // Both the error and completion paths dismiss the progress indicator, and each is
            // guarded against a null view.
            @Override
            public void onError(Throwable e) {
                if (getView(GroupManagerPresenter.this) != null) {
                    getView(GroupManagerPresenter.this).showConnectionError();
                    getView(GroupManagerPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupMemberListBean model) {
                if (model != null) {
                    // Response code 6007 triggers a SessionManager logout with the login_overdue
                    // string and returns, so onGetManagerList is not called for that response.
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(GroupManagerPresenter.this).onGetManagerList(model);
                }
            }
        });
    }

    /**
     * Same guard and callback pattern as getManagerList, but it expects only a TempResponse and
     * reports through onSetGroupManager.
     */
    @Override
    public void setGroupManager(String accid, String deaccid, String teamid, String key) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setGroupManager(accid,deaccid,teamid,key), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(GroupManagerPresenter.this) != null)
                    getView(GroupManagerPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(GroupManagerPresenter.this) != null) {
                    getView(GroupManagerPresenter.this).showConnectionError();
                    getView(GroupManagerPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse model) {
                if (model != null) {
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(GroupManagerPresenter.this).onSetGroupManager(model);
                }
            }
        });
    }

    /**
     * Shares its arguments and flow with setGroupManager; only the endpoint and the
     * onUndoGroupManager callback differ.
     */
    @Override
    public void undoGroupManager(String accid, String deaccid, String teamid, String key) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).undoGroupManager(accid,deaccid,teamid,key), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(GroupManagerPresenter.this) != null)
                    getView(GroupManagerPresenter.this).dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (getView(GroupManagerPresenter.this) != null) {
                    getView(GroupManagerPresenter.this).showConnectionError();
                    getView(GroupManagerPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse model) {
                if (model != null) {
                    if (model.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(GroupManagerPresenter.this).onUndoGroupManager(model);
                }
            }
        });
    }

    /**
     * The lifecycle hooks and sendRequest do nothing, and no request is tied to them.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void sendRequest() {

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

    /**
     * Static accessor used inside the callbacks. It returns the field as it stands and may return
     * null.
     */
    public static GroupManagerView getView(GroupManagerPresenter managerPresenter) {
        return managerPresenter.view;
    }
}
