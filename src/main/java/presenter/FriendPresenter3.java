/*
 * Sends a friend-add request for an AddFriendView and reports the outcome back to it.
 * addFriendsById takes alias and token from its caller and forwards all five arguments to the
 * ApiService endpoint unchanged. It returns early with no view, reports the network_error string
 * when offline, and otherwise handles the reply on an ApiClient.ResultCallback.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.AddFriendView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import chat.SessionManager;
import app.chat.contract.AddFriendPresenter;

/**
 * 申请添加好友
 */

public class FriendPresenter3 implements AddFriendPresenter {

    public AddFriendView view;


    public FriendPresenter3(AddFriendView view) {
        this.view = view;
    }

    /**
     * Used by the callbacks to fetch the view held at reply time.
     */
    public static AddFriendView getView(FriendPresenter3 presenter) {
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
    public void addFriendsById(String alias, String token, String mUserId,String status,String contact_alias) {
        // No view means no request: there would be nothing to update.
        if(view==null){
            return;
        }
        // The offline path reports through onError and skips dismissPro.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance()
                    .getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class)
                .addFriendsById(alias,token,mUserId,status,contact_alias),new ApiClient.ResultCallback<TempResponse>(){
            @Override
            public void onCompleted() {
                if (getView(FriendPresenter3.this) != null){
                    getView(FriendPresenter3.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure shows a connection error, then dismisses the progress
                // indicator.
                if (getView(FriendPresenter3.this) != null){
                    getView(FriendPresenter3.this).showConnectionError();
                    getView(FriendPresenter3.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null){
                    // Reply code 6007 logs the session out with the login_overdue message; the
                    // view then gets no onAddFriendsById call, and a null bean is likewise
                    // ignored.
                    if (bean.getCode() == 6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    getView(FriendPresenter3.this).onAddFriendsById(bean);
                }
            }
        });
    }

}
