/*
 * Runs two group membership requests, fetching a group's inactive member list and adding people to
 * a group, and reports the results to the GroupMemberInactiveView in view. Both methods follow one
 * pattern. They return if view is unset, report a network error without sending if checkNetWork
 * says NET_DISABLED, and otherwise send the call through ApiClient.executeMethod with a
 * ResultCallback. Both callbacks log the session out on response code 6007 instead of reaching the
 * view. No state is kept besides view, and the lifecycle overrides do nothing.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.MemberInactiveListBean;
import app.chat.contract.GroupInactiveView;
import chat.SessionManager;
import app.net.ApiClient;
import app.net.ApiClient.ResultCallback;
import app.net.api.ApiService;
import app.view.GroupMemberInactiveView;

public class GroupMemberPresenterImpl implements GroupInactiveView {
    /**
     * This field is public, so other code can replace it or set it to null. Each callback
     * therefore checks it again when the response arrives.
     */
    public GroupMemberInactiveView view;

    public GroupMemberPresenterImpl(GroupMemberInactiveView view) {
        this.view = view;
    }

    @Override
    public void addGroupMember(String alias, String token, String openGid, String people) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {


            ResultCallback<TempResponse> subscriber = new ResultCallback<TempResponse>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(TempResponse response) {
                    if (response != null){
                        // A 6007 code ends the session with the login_overdue message and returns,
                        // so onAddGroupMember is not called. A null response is dropped without
                        // any notice.
                        if (response.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            return;
                        }
                        view.onAddGroupMember(response);
                    }
                }
            };
            // people is sent as a single string exactly as given. This method neither splits nor
            // validates it.
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).addGroupMember(alias, token, openGid, people), subscriber); // 执行
        }
    }

    @Override
    public void getInactiveList(String alias, String token, String openGid) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
        } else {


            ResultCallback<MemberInactiveListBean> subscriber = new ResultCallback<MemberInactiveListBean>() {
                @Override
                public void onCompleted() {
                    if (view !=null){
                        view.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view !=null){
                        view.showConnectionError();
                        view.dismissPro();
                    }
                }

                @Override
                public void onSucceed(MemberInactiveListBean response) {
                    if (response != null){
                        if (response.getCode() == 6007) {
                            SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            return;
                        }
                        // Every response other than 6007, whether success or failure, is forwarded
                        // whole, and the view decides what its code means.
                        view.onGetInactiveList(response);
                    }
                }
            };
            ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getInactiveList(alias, token, openGid), subscriber); // 执行
        }
    }

    /**
     * No lifecycle hook starts or cancels a request. Calls already sent still deliver to view
     * while it is set.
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
}
