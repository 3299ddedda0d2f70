/*
 * Reads a group's API info and resets a group's token, for the group given by gid, reporting each
 * result to a GroupView. Both methods check connectivity first. They then send the ApiService call
 * through ApiClient with a callback that hides progress when the call completes or fails, and
 * shows a connection error on failure. On a non-null reply the callback either logs the session
 * out or forwards the reply. Callbacks read the view through getView when they fire.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupApiInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupTokenBean;

public class GroupTokenPresenter implements app.chat.contract.GroupTokenPresenter {

    public GroupView view;

    public GroupTokenPresenter(GroupView view) {
        this.view = view;
    }

    /**
     * The static accessor lets the anonymous callbacks see the current value of the view field
     * rather than the one captured at request time.
     */
    public static GroupView getView(GroupTokenPresenter presenter) {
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
    public void getGroupApiInfo(String alias, String token, String gid) {
        // A null view does not stop the call. The network check is skipped and the request is
        // still sent, so only the callbacks' own null checks guard the view.
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            // The error text is a literal string here, not the network_error resource used
            // elsewhere in this document.
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGroupApiInfo(alias, token, gid),
                new ApiClient.ResultCallback<GroupApiInfoBean>() {
                    @Override
                    public void onCompleted() {

                        if (getView(GroupTokenPresenter.this) != null) {

                            getView(GroupTokenPresenter.this).dismissPro();

                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        if (getView(GroupTokenPresenter.this) != null) {
                            getView(GroupTokenPresenter.this).showConnectionError();
                            getView(GroupTokenPresenter.this).dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(GroupApiInfoBean data) {

                        // Code 6007 logs the session out with the login_overdue message and shows
                        // nothing. Every other non-null reply, whatever its code, goes to
                        // onGetGroupApiInfo.
                        if (data != null) {
                            if (data.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView(GroupTokenPresenter.this).onGetGroupApiInfo(data);
                            }
                        }
                    }
                });
    }

    /**
     * Mirrors getGroupApiInfo, including the null-view behaviour. It calls resetGroupToken instead
     * and delivers the GroupTokenBean to onResetGroupToken.
     */
    @Override
    public void resetGroupToken(String alias, String token, String gid) {
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).resetGroupToken(alias, token, gid),
                new ApiClient.ResultCallback<GroupTokenBean>() {
                    @Override
                    public void onCompleted() {

                        if (getView(GroupTokenPresenter.this) != null) {

                            getView(GroupTokenPresenter.this).dismissPro();

                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        if (getView(GroupTokenPresenter.this) != null) {
                            getView(GroupTokenPresenter.this).showConnectionError();
                            getView(GroupTokenPresenter.this).dismissPro();
                        }

                    }

                    @Override
                    public void onSucceed(GroupTokenBean data) {

                        if (data != null) {
                            if (data.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView(GroupTokenPresenter.this).onResetGroupToken(data);
                            }
                        }
                    }
                });
    }
}
