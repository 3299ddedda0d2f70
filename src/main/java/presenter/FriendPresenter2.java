/*
 * Presenter for a FriendBlacklistView that loads the blacklist, changes a friend's black status
 * and deletes a friend, each through ApiClient.executeMethod with an anonymous ResultCallback. Its
 * guard tests the network only when a view is attached, so with no view the request is still sent.
 * With a view and no network, onError receives a fixed Chinese message written here, not the
 * network_error resource that the other presenters in this document use. Callbacks dismiss
 * progress in onCompleted and onError, send code 6007 to SessionManager logout, and pass other
 * non-null responses to the matching view method.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.FriendBlacklistView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.BlacklistBean;

public class FriendPresenter2 implements app.chat.contract.FriendBlacklistPresenter {
    /**
     * Read by the callbacks through getView when they run; nothing in this class clears it.
     */
    public FriendBlacklistView view ;

    public FriendPresenter2(FriendBlacklistView view) {
        this.view = view ;
    }

    @Override
    public void friendBlacklist(String alias, String token) {
        // Both conditions sit in one test, so a null view skips the network check and falls
        // through to the request instead of returning.
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Alias and token are forwarded exactly as the caller passes them; nothing is read from
        // stored preferences here.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).friendBlackList(alias,token),
                new ApiClient.ResultCallback<BlacklistBean>(){
                    @Override
                    public void onCompleted() {
                        if (getView() != null){
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure shows the connection error and dismisses progress; no stored
                        // fallback exists for the blacklist.
                        if (getView() != null){
                            getView().showConnectionError();
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onSucceed(BlacklistBean response) {
                        if (response != null){
                            // Code 6007 logs out with the login_overdue text; every other code
                            // reaches onFriendBlackList unchanged.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onFriendBlackList(response);
                            }
                        }
                    }
                });
    }

    @Override
    public void friendBlack(String userIdAlias, String token, String userId, int friendStatus) {
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        // The reply is parsed as a plain TempResponse, so the view gets a result code and no list
        // data.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).friendBlack(userIdAlias,token,userId,friendStatus),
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
                            // Code 6007 ends the session; any other code goes to onFriendBlack,
                            // whose handler must decide success from the code.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onFriendBlack(response);
                            }
                        }
                    }
                });
    }

    @Override
    public void deleteFriend(String userIdAlias, String token, String userId) {
        if (view != null && view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Deletion uses the same guard and callback shape as friendBlack and also answers with a
        // TempResponse.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).deleteFriend(userIdAlias,token,userId),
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
                            // Code 6007 ends the session; any other code reaches onDeleteFriend
                            // unchanged.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onDeleteFriend(response);
                            }
                        }
                    }
                });

    }

    /**
     * Package-private accessor that returns the field as it stands when a callback runs.
     */
    FriendBlacklistView getView() {
        return view;
    }

    /**
     * The lifecycle hooks and sendRequest have empty bodies, so requests in flight are neither
     * cancelled nor detached from the view.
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
