/*
 * Presenter for a BannedSendView that lists the available ban durations, pages through a group's
 * banned members and bans one user for a chosen time, each through ApiClient.executeMethod with an
 * anonymous ResultCallback. Each request method returns silently with no view, and reports the
 * network_error string through view.onError when the network is disabled, before any request is
 * built. Callbacks dismiss progress in onCompleted and onError, log out on code 6007, and pass any
 * other non-null response to the matching view method. Lifecycle hooks and sendRequest are empty.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BannedSendView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;
import com.lanrazo.taozhemai.model.im.group.BannedTimeListBean;

public class GroupBanPresenter implements app.chat.contract.GroupBanPresenter {

    /**
     * Held in a public field and read through getView by each callback; nothing here clears it.
     */
    public BannedSendView view ;

    public GroupBanPresenter(BannedSendView view) {
        this.view = view ;
    }

    @Override
    public void getBannedTimeList(String alias, String token) {
        // Returning before checkNetWork keeps that call from running on a missing view.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The time list needs no group id; only alias and token are forwarded.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBannedTimeList(alias, token),
                new ApiClient.ResultCallback<BannedTimeListBean>(){
                    @Override
                    public void onCompleted() {
                        if (getView() != null){
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null){
                            getView().showConnectionError();
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(BannedTimeListBean response) {
                        if (response != null){
                            // Code 6007 logs out with the login_overdue text; other codes reach
                            // onGetBannedTimeList unchanged.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onGetBannedTimeList(response);
                            }
                        }
                    }
                });

    }

    @Override
    public void getBannedSendMembersList(String groupId, String alias, String token, String pageNum, String pageSize) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The response is a BanGradMembersListBean, the same bean type RedPacketBanPresenter
        // receives from a different ApiService call.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBannedMembersList(groupId, alias, token, pageNum, pageSize),
                new ApiClient.ResultCallback<BanGradMembersListBean>(){
                    @Override
                    public void onCompleted() {
                        if (getView() != null){
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null){
                            // Failure shows the connection error and dismisses progress; the view
                            // receives no list, so earlier pages stay as the view left them.
                            getView().showConnectionError();
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(BanGradMembersListBean response) {
                        if (response != null){
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                // Any code other than 6007, successful or not, is handed to
                                // onGetBannedSendMembersList.
                                getView().onGetBannedSendMembersList(response);
                            }
                        }
                    }
                });
    }

    @Override
    public void setBannedUser(String groupId, String alias, String token, String userId, int bannedTime) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setBannedSendUser(groupId, alias, token, userId, bannedTime),
                new ApiClient.ResultCallback<TempResponse>(){
                    @Override
                    public void onCompleted() {
                        if (getView() != null){
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null){
                            getView().showConnectionError();
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(TempResponse response) {
                        if (response != null){
                            // Code 6007 ends the session; any other code reaches
                            // onSetBannedSendUser.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onSetBannedSendUser(response);
                            }
                        }
                    }
                });
    }

    /**
     * Package-private accessor that returns the field as it is when a callback runs.
     */
    BannedSendView getView() {
        return view;
    }

    /**
     * The lifecycle hooks and sendRequest have empty bodies, so nothing cancels requests or
     * releases the view.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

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
}
