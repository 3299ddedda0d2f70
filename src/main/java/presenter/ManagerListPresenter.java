/*
 * Loads one page of a group's manager list for a ManagerListView. getManagerList returns early
 * with no view and reports a network error when checkNetWork says the network is disabled.
 * Otherwise it sends the call through ApiClient. The callback hides progress, shows a connection
 * error on failure, and on a non-null reply either logs out for code 6007 or hands the
 * GroupMemberListBean to the view.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.ManagerListView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public class ManagerListPresenter implements app.chat.contract.ManagerListPresenter {

    public ManagerListView view;


    public ManagerListPresenter(ManagerListView view) {
        this.view = view;
    }

    public static ManagerListView getView(ManagerListPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void onDestroy() {

    }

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
    public void getManagerList(String alias, String token,String userId, String groupId,int page) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getManagerList(alias,token,userId,groupId,page), new ApiClient.ResultCallback<GroupMemberListBean>() {
            @Override
            public void onCompleted() {

                // The view is read again because it may have been cleared after the request was
                // sent.
                if (getView(ManagerListPresenter.this) != null) {

                    getView(ManagerListPresenter.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(ManagerListPresenter.this) != null) {
                    getView(ManagerListPresenter.this).showConnectionError();
                    getView(ManagerListPresenter.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(GroupMemberListBean data) {

                // Code 6007 ends the session with the login_overdue message. Any other code,
                // success or not, is passed to onGetManagerList.
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(ManagerListPresenter.this).onGetManagerList(data);
                    }

                }

            }
        });

    }
}
