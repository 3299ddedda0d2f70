/*
 * Fetches one page of groups for a GroupListView and hands it to that view. The method returns
 * early on a null view and reports network_error when offline. Otherwise it runs the ApiService
 * call whose callbacks manage the progress indicator and errors. Code 6007 triggers a logout
 * instead of delivery.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;

import app.net.api.ApiService;
import chat.SessionManager;
import app.net.ApiClient;
import app.view.GroupListView;

public class GroupListPresenter implements app.chat.contract.GroupListView {

    /**
     * Set by the constructor and read again by the callbacks when they run.
     */
    public GroupListView view;

    public GroupListPresenter(GroupListView chatListView) {
        view = chatListView;
    }

    @Override
    public void sendRequest() {
    }

    @Override
    public void getGroupList(String page, String pageSize, String keyword) {
        // A null view means no request is sent at all.
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGroupList(page, pageSize,keyword), new ApiClient.ResultCallback<GroupListBean>() {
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
            public void onSucceed(GroupListBean result) {
                if (result != null) {
                    // Code 6007 logs out through SessionManager and the list is not delivered; a
                    // null result is dropped silently.
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onGetGroupList(result);
                    }
                }
            }
        });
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
    public void onDestroy() {

    }
}
