/*
 * Saves a remark for a friend on behalf of a FriendRemarkView. setFriendsRemark returns early
 * without a view, reports the network_error string when offline, and otherwise sends alias, token,
 * user id, remark and group id, all supplied by the caller, to the ApiService endpoint. The
 * ApiClient.ResultCallback dismisses progress on completion or error, shows a connection error on
 * failure, and passes a non-null reply to onFriendsRemark unless its code is 6007.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.FriendRemarkView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import chat.SessionManager;

/**
 * 好友备注
 */

public class FriendRemarkPresenter implements app.chat.contract.FriendRemarkPresenter {

    public FriendRemarkView view;


    public FriendRemarkPresenter(FriendRemarkView view) {
        this.view = view;
    }

    /**
     * Callback-side accessor for the presenter's current view.
     */
    public static FriendRemarkView getView(FriendRemarkPresenter presenter) {
        return presenter.view;
    }


    @Override
    public void sendRequest() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setFriendsRemark(String alias, String token, String mUserId, String remark, String groupId) {
        // Without a view the call does nothing.
        if(view==null){
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The five arguments are forwarded in the same order they are received.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .setFriendsRemark(alias,token,mUserId,remark,groupId),new ApiClient.ResultCallback<TempResponse>(){
            @Override
            public void onCompleted() {
                if (getView(FriendRemarkPresenter.this) != null){
                    getView(FriendRemarkPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors both show a connection message and dismiss progress.
                if (getView(FriendRemarkPresenter.this) != null){
                    getView(FriendRemarkPresenter.this).showConnectionError();
                    getView(FriendRemarkPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null){
                    // A 6007 reply logs out with the login_overdue message and the view is not
                    // told; a null reply is silently dropped.
                    if (bean.getCode() == 6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(FriendRemarkPresenter.this).onFriendsRemark(bean);
                }
            }
        });
    }

}
