/*
 * Creates a chat group and fetches the friend list for a BuildGroupView, reporting each outcome
 * back to that view. Both request methods return early on a null view, and report network_error
 * instead of sending when the view says the network is disabled. Otherwise they run an ApiService
 * call through ApiClient.executeMethod. Their callbacks hide the progress indicator on completion,
 * and show a connection error and hide it on failure. On success they log out for code 6007, or
 * hand the bean to the view.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupBean;

import app.net.api.ApiService;
import chat.SessionManager;
import app.chat.contract.GroupBuildView;
import app.net.ApiClient;
import session.UserPreferences;
import app.view.BuildGroupView;

public class GroupBuildPresenter implements GroupBuildView {
    /**
     * Set by the constructor and read again by each callback when it fires.
     */
    public BuildGroupView view;

    public GroupBuildPresenter(BuildGroupView chatListView) {
        view = chatListView;
    }

    @Override
    public void sendRequest() {
    }

    @Override
    public void buildGroup(String groupName, String avatar, String desc, String friendIds) {

        if (view == null) {
            return;
        }
        // Offline, the view gets ERROR_FAILED with the network_error string and no request is
        // made.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // groupName, avatar, desc and friendIds are sent as given; friendIds is a single string,
        // so any joining of several ids happens before this call.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).buildGroup(groupName,avatar,desc,friendIds), new ApiClient.ResultCallback<AddGroupBean>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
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
            public void onSucceed(AddGroupBean result) {
                if (result != null) {
                    // Code 6007 logs out with the login_overdue text instead of calling
                    // onBuildGroup; any other code reaches the view, and a null result is ignored.
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onBuildGroup(result);
                    }
                }
            }
        });
    }

    @Override
    public void getFriendList(String keyword) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // The stored alias and token from UserPreferences fill the first two arguments, and only
        // keyword comes from the caller.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getFriendList(UserPreferences.getAlias(), UserPreferences.getToken(),keyword), new ApiClient.ResultCallback<FriendListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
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
            public void onSucceed(FriendListBean result) {
                if (result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onFriendList(result);
                    }
                }
            }
        });
    }

    /**
     * The lifecycle hooks are empty; view stays set after onDestroy.
     */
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
