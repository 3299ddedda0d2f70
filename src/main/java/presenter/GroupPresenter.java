/*
 * Presenter for joining a group. It loads a group's basic info and sends a join request, each with
 * token, deviceId, appSig and groupId. Both calls skip when there is no view and report offline
 * state through the view before calling ApiService via ApiClient. A success result with code 6007
 * logs the session out with the login-expired message instead of updating the view. The lifecycle
 * hooks and sendRequest are empty.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupInfoBean;
import app.chat.contract.JoinGroupView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupJoinView;
import chat.SessionManager;

/**
 * 加入群组的Presenter
 */
public class GroupPresenter implements JoinGroupView {
    /**
     * Set once in the constructor and used by both requests and their callbacks.
     */
    private GroupJoinView view;

    public GroupPresenter(GroupJoinView view) {
        this.view = view;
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
    public void onDestroy() {

    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void getGroupBaseInfo(String token, String deviceId, String appSig, String groupId) {
        //网络连接异常
        if (null == view) {
            return;
        }
        // Offline state ends the call here with the network-error string from resources.
        if ((view.checkNetWork()) == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // onCompleted and onError both dismiss progress, so the indicator closes on either
        // outcome.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGroupBaseInfo(token, deviceId, appSig, groupId), new ApiClient.ResultCallback<GroupInfoBean>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showConnectionError();
                    getView().dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupInfoBean bean) {
                if (bean != null) {
                    // Code 6007 is treated as an expired login: SessionManager logs out, and the
                    // view never receives this bean.
                    if (bean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView().onGetGroupBaseInfo(bean);
                }
            }
        });
    }

    @Override
    public void joinGroup(String token, String deviceId, String appSig, String groupId) {
        //网络连接异常
        if (null == view) {
            return;
        }
        if ((view.checkNetWork()) == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The join request follows the same flow but yields a plain TempResponse.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).joinGroup(token, deviceId, appSig, groupId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView() != null) {
                    getView().dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showConnectionError();
                    getView().dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse response) {
                if (response != null) {
                    // The same 6007 check applies here, so an expired login ends the session
                    // instead of reporting onJoinGroup.
                    if (response.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView().onJoinGroup(response);
                }
            }
        });
    }

    /**
     * Returns the view field unchanged, or null when it is unset.
     */
    private GroupJoinView getView() {
        if (null != view)
            return view;
        return null;
    }
}
