/*
 * Sends one group-settings update to the server and reports the outcome to a GroupBaseInfoView.
 * setGroupBase returns early on a null view and, when offline, reports the network_error text
 * through onError. Otherwise it passes alias, token, group id, group type and name unchanged to
 * the setGroupBase endpoint. A reply with code 6007 ends the session instead of reaching the view,
 * and the other overrides have empty bodies.
 */
package presenter;

import app.chat.contract.GroupBaseView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupBaseInfoView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;

public class GroupBasePresenter implements GroupBaseView {
    public GroupBaseInfoView view;

    public GroupBasePresenter(GroupBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void setGroupBase(String alias, String token, String groupId, int groupType, String groupName) {
        if (view == null) {
            return;
        }
        // No request object is created when offline; the view learns of it only through onError.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).setGroupBase(alias, token, groupId, groupType, groupName), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (tempResponse != null) {
                    // Only a non-null reply reaches this check. A 6007 code logs out with the
                    // login_overdue message, and any other code is handed to onSetGroupBaseInfo as
                    // it is.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onSetGroupBaseInfo(tempResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The progress indicator is cleared here and again in onCompleted, so it goes away
                // whichever callback closes the request.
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
