/*
 * Presenter for a GroupMemberView that adds members to a group and loads a paged list of members
 * who left, each through ApiClient.executeMethod with an anonymous ResultCallback. Both methods
 * return silently with no view and report the network_error string through view.onError when the
 * network is disabled, so no request is sent in either case. Callbacks dismiss progress in
 * onCompleted and onError, log out on code 6007, and pass any other non-null response to the
 * matching view method.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupMemberView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public class GroupMemberPresenter implements app.chat.contract.GroupMemberPresenter {

    /**
     * Read by the callbacks through getView when they run; nothing in this class clears it.
     */
    public GroupMemberView view ;

    public GroupMemberPresenter(GroupMemberView view) {
        this.view = view ;
    }

    @Override
    public void addGroupMember(String groupId, String alias, String token, String ids) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The reply is a plain TempResponse, so the view learns only the result code, not the
        // updated member list.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).addGroupMember(groupId, alias, token, ids),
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
                            // Code 6007 logs out with the login_overdue text; other codes reach
                            // onAddGroupMember unchanged.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onAddGroupMember(response);
                            }
                        }
                    }
                });
    }

    @Override
    public void getMemberLeaveList(String groupId, String alias, String token, int page, String pageSize) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getMemberLeaveList(groupId, alias, token, page, pageSize),
                new ApiClient.ResultCallback<GroupMemberListBean>(){
                    @Override
                    public void onCompleted() {
                        if (getView() != null){
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null){
                            // Failure shows the connection error and dismisses progress without
                            // delivering a list.
                            getView().showConnectionError();
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(GroupMemberListBean response) {
                        if (response != null){
                            // Code 6007 ends the session; any other code reaches
                            // onGetMemberLeaveList.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onGetMemberLeaveList(response);
                            }
                        }
                    }
                });

    }

    /**
     * Package-private accessor that returns the field as it stands when a callback runs.
     */
    GroupMemberView getView() {
        return view;
    }

    /**
     * The lifecycle hooks and sendRequest have empty bodies, so nothing here cancels requests or
     * drops the view.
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
