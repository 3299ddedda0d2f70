/*
 * Presenter for a RedPacketBanView that pages through the group members barred from taking red
 * packets and bars one more user, each through ApiClient.executeMethod with an anonymous
 * ResultCallback. Both methods return silently with no view and report the network_error string
 * through view.onError when the network is disabled. Callbacks dismiss progress in onCompleted and
 * onError, log out on code 6007, and pass any other non-null response to the matching view method.
 * Lifecycle hooks and sendRequest are empty.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.RedPacketBanView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;

public class RedPacketBanPresenter implements app.chat.contract.RedPacketBanPresenter {

    /**
     * Read by the callbacks through getView when they run; nothing in this class clears it.
     */
    public RedPacketBanView view ;

    public RedPacketBanPresenter(RedPacketBanView view) {
        this.view = view ;
    }

    @Override
    public void getBannedRedPacketMembersList(String groupId, String alias, String token, String pageNum, String pageSize) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // This calls getBanGradMembersList, not the getBannedMembersList call GroupBanPresenter
        // makes, although both replies are parsed as BanGradMembersListBean.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBanGradMembersList(groupId, alias, token, pageNum, pageSize),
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
                            getView().showConnectionError();
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(BanGradMembersListBean response) {
                        if (response != null){
                            // Code 6007 logs out with the login_overdue text; other codes reach
                            // onGetBannedRedPacketMembersList unchanged.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onGetBannedRedPacketMembersList(response);
                            }
                        }
                    }
                });
    }

    @Override
    public void setBannedGradRedPacketForUser(String groupId, String alias, String token, String userId) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The reply is a plain TempResponse, so the view learns only the result code.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setBanGetRedPacket(groupId, alias, token, userId),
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
                            // onSetBannedRedPacketForUser.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onSetBannedRedPacketForUser(response);
                            }
                        }
                    }
                });
    }

    /**
     * Package-private accessor that returns the field as it is when a callback runs.
     */
    RedPacketBanView getView() {
        return view;
    }

    /**
     * The lifecycle hooks and sendRequest have empty bodies, so requests in flight are neither
     * cancelled nor detached from the view.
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
