/*
 * Fetches the members of a group who are banned from sending, and lifts a send ban, passing each
 * server reply to a BannedSendView2. Both request methods follow the same path. They return if no
 * view is attached, report an error through the view when checkNetWork says the network is
 * disabled, and otherwise hand an ApiService call to ApiClient.executeMethod with a callback. That
 * callback hides progress when the call completes or fails, shows a connection error on failure,
 * and on a non-null reply either logs the session out or forwards the reply.
 */
package presenter;

import app.chat.contract.SendBanPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BannedSendView2;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;

public class GroupMemberPresenter2 implements SendBanPresenter {

    /**
     * Public, and read through getView when each callback fires. Setting it to null after a
     * request starts makes the null-guarded callbacks skip the view.
     */
    public BannedSendView2 view;

    public GroupMemberPresenter2(BannedSendView2 view) {
        this.view = view;

    }

    /**
     * The anonymous callbacks use this static accessor to read their presenter's view field when
     * they run, not when the request was made.
     */
    public static BannedSendView2 getView(GroupMemberPresenter2 presenter) {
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
    public void getBannedSendMembersList(String alias, String token, String page, String userId, String groupId) {

        // With no view there is nobody to receive a result, so nothing is sent and no error is
        // reported.
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getBannedMembersList(alias, token, page, userId, groupId), new ApiClient.ResultCallback<BanGradMembersListBean>() {
            @Override
            public void onCompleted() {

                if (getView(GroupMemberPresenter2.this) != null) {

                    getView(GroupMemberPresenter2.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(GroupMemberPresenter2.this) != null) {
                    getView(GroupMemberPresenter2.this).showConnectionError();
                    getView(GroupMemberPresenter2.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(BanGradMembersListBean data) {

                // A null reply is dropped. A reply with code 6007 ends the session through
                // SessionManager with the login_overdue message and never reaches the view. Any
                // other code, including failure codes, goes to the view to interpret.
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GroupMemberPresenter2.this).onGetBannedSendMembersList(data);
                    }

                }

            }
        });

    }

    /**
     * Same flow as getBannedSendMembersList. operateType and operateId go to cancelBanned
     * unchanged, and the raw TempResponse is handed to onCancelBannedSend.
     */
    @Override
    public void cancelBannedSend(String alias, String token, String operateType, String operateId) {

        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).cancelBanned(alias, token, operateType, operateId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {

                if (getView(GroupMemberPresenter2.this) != null) {

                    getView(GroupMemberPresenter2.this).dismissPro();

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView(GroupMemberPresenter2.this) != null) {
                    getView(GroupMemberPresenter2.this).showConnectionError();
                    getView(GroupMemberPresenter2.this).dismissPro();
                }

            }

            @Override
            public void onSucceed(TempResponse data) {

                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(GroupMemberPresenter2.this).onCancelBannedSend(data);
                    }

                }

            }
        });


    }
}
