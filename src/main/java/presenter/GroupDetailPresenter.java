/*
 * Loads a group's details and one member's info within a group for a GroupDetailView. Both
 * requests use the alias, token and group code the caller supplies. They skip when there is no
 * view, report a network error while offline, and route completion and errors to progress and
 * connection-error callbacks. A reply with code 6007 logs the session out through SessionManager
 * instead of reaching the view.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;

import app.chat.contract.GroupMemberQueryView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupDetailView;
import chat.SessionManager;

public class GroupDetailPresenter implements GroupMemberQueryView {


    /**
     * Null makes both requests no-ops; callbacks check it again since the public field can change
     * before the reply arrives.
     */
    public GroupDetailView view;

    public GroupDetailPresenter(GroupDetailView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void getGroupDetail(String alias, String token, String groupCode) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // The reply is typed as GroupDetailBean; onCompleted hides the progress whether or not a
        // body came back.
        ApiClient.executeMethod(service.getGroupDetail( alias, token, groupCode), new ApiClient.ResultCallback<GroupDetailBean>() {
            @Override
            public void onCompleted() {
                if (GroupDetailPresenter.this.view != null) {
                    GroupDetailPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (GroupDetailPresenter.this.view != null) {
                    GroupDetailPresenter.this.view.showConnectionError();
                    GroupDetailPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupDetailBean tempResponse) {
                if (tempResponse != null) {
                    // Code 6007 means the login expired. The session is logged out and
                    // onGetGroupDetail is skipped; a null body is dropped silently.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    GroupDetailPresenter.this.view.onGetGroupDetail(tempResponse);
                }
            }
        });
    }

    @Override
    public void queryMemberInfo(String alias, String token, String groupCode, String friendId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // friendId selects the member within groupCode; both are passed to the server unchanged.
        ApiClient.executeMethod(service.queryMemberInfo( alias, token, groupCode, friendId), new ApiClient.ResultCallback<GroupMemberInfoBean>() {
            @Override
            public void onCompleted() {
                if (GroupDetailPresenter.this.view != null) {
                    GroupDetailPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (GroupDetailPresenter.this.view != null) {
                    GroupDetailPresenter.this.view.showConnectionError();
                    GroupDetailPresenter.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupMemberInfoBean tempResponse) {
                if (tempResponse != null) {
                    // Same expired-login rule; other codes reach OnMemberInfo unchanged.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    GroupDetailPresenter.this.view.OnMemberInfo(tempResponse);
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
