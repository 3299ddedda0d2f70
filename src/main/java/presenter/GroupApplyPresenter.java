/*
 * Runs group application requests and the do-not-disturb setting for one view. Every request reads
 * alias and token from UserPreferences, checks the view and network first, then calls ApiService.
 * A reply with code 6007 logs the session out through SessionManager with the login_overdue
 * message, and the view is not called. setDisturb keeps the caller's MessageBeanRealm in the
 * callback and hands it back with the reply, so the view can tell which conversation the setting
 * was for.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import app.chat.contract.GroupApplyView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupApplyView2;
import chat.SessionManager;
import session.UserPreferences;

public class GroupApplyPresenter implements GroupApplyView {

    /**
     * Target of all callbacks. It may be null or replaced while a request runs, which is why
     * callbacks test it again.
     */
    public GroupApplyView2 view;

    public GroupApplyPresenter(GroupApplyView2 view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void addGroupApply() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Only the stored session's alias and token are sent; the caller passes nothing for this
        // request.
        ApiClient.executeMethod(service.addGroupApply( UserPreferences.getAlias(),  UserPreferences.getToken()), new ApiClient.ResultCallback<AddGroupApplyBean>() {
            @Override
            public void onCompleted() {
                if (GroupApplyPresenter.this.view != null) {
                    GroupApplyPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (GroupApplyPresenter.this.view != null) {
                    GroupApplyPresenter.this.view.showConnectionError();
                    GroupApplyPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(AddGroupApplyBean tempResponse) {
                if (tempResponse != null) {
                    // A 6007 code ends the session instead of reaching onAddGroupApply. A null
                    // reply reaches neither.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    GroupApplyPresenter.this.view.onAddGroupApply(tempResponse);
                }
            }
        });
    }

    @Override
    public void getApplyStatus() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Same flow as addGroupApply, with the reply typed as GroupStatusApplyBean.
        ApiClient.executeMethod(service.getApplyStatus( UserPreferences.getAlias(),  UserPreferences.getToken()), new ApiClient.ResultCallback<GroupStatusApplyBean>() {
            @Override
            public void onCompleted() {
                if (GroupApplyPresenter.this.view != null) {
                    GroupApplyPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (GroupApplyPresenter.this.view != null) {
                    GroupApplyPresenter.this.view.showConnectionError();
                    GroupApplyPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupStatusApplyBean tempResponse) {
                if (tempResponse != null) {
                    // Expired login check; any other code, success or not, is left for
                    // onGetApplyStatus to interpret.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    GroupApplyPresenter.this.view.onGetApplyStatus(tempResponse);
                }
            }
        });
    }

    @Override
    public void setDisturb(String targetId, String disturb, MessageBeanRealm message) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // targetId and disturb go to the server as given. The message argument is not sent; it is
        // only kept for the callback.
        ApiClient.executeMethod(service.setDisturb( UserPreferences.getAlias(),  UserPreferences.getToken(),  targetId,  disturb), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (GroupApplyPresenter.this.view != null) {
                    GroupApplyPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (GroupApplyPresenter.this.view != null) {
                    GroupApplyPresenter.this.view.showConnectionError();
                    GroupApplyPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (tempResponse != null) {
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // The same message object the caller passed in is returned next to the reply.
                    // The request does not change it.
                    GroupApplyPresenter.this.view.onSetDisturb(tempResponse, message);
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
