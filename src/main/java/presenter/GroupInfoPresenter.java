/*
 * Performs the same group-settings update as the group base presenter but reports to a
 * GroupSettingView. setGroupBase checks for a view and a live network, then sends alias, token,
 * group id, group type and name to the setGroupBase endpoint. It passes the parsed response to
 * onSetGroupBaseInfo, except that a 6007 code triggers a session logout instead. Transport errors
 * show a connection error, and the remaining overrides do nothing.
 */
package presenter;

import app.chat.contract.GroupBaseEditView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupSettingView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

public class GroupInfoPresenter implements GroupBaseEditView   {
    public GroupSettingView view;

    public GroupInfoPresenter(GroupSettingView view) {
        this.view = view;
    }


    @Override
    public void setGroupBase(String alias, String token, String groupId, int groupType,String groupName) {
        if (view == null) {
            return;
        }
        // When offline, the view is told through onError with the network_error text and the
        // endpoint is never called.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }


        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setGroupBase(alias, token, groupId, groupType,groupName), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (tempResponse != null) {
                    // A null reply is ignored entirely, and a 6007 code logs out without the view
                    // being told, so only other codes reach onSetGroupBaseInfo.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onSetGroupBaseInfo(tempResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view shows a connection error and hides progress. onCompleted
                // also dismisses progress, so either ending clears it.
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }
        });
    }

    @Override
    public void sendRequest() {

    }



    @Override
    public void onDestroy(){

    }
    @Override
    public void onPause(){

    }
    @Override
    public void onResume(){

    }
    @Override
    public void onStop(){

    }
}
