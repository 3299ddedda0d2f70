/*
 * Fetches a user's friend blacklist from the remote API and hands the result to a BlacklistView.
 * friendBlacklist checks the view and the network, then runs the call through ApiClient with a
 * callback that hides progress on completion or error and passes on the bean, or shows a
 * connection error when the body is null. None of the lifecycle hooks clear the view reference set
 * in the constructor.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.BlacklistBean;

import app.chat.contract.FriendBlacklistView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.BlacklistView;

public class FriendBlacklistPresenter implements FriendBlacklistView {

    /**
     * Each callback reads this field again through getView, so it sees the value held when the
     * response arrives, not the one from when the request was sent.
     */
    public BlacklistView view;

    public FriendBlacklistPresenter(BlacklistView view) {
        super();
        this.view = view;
    }

    /**
     * Static accessor that the anonymous callbacks call with FriendBlacklistPresenter.this to
     * reach the current view.
     */
    public static BlacklistView getView(FriendBlacklistPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }


    @Override
    public void friendBlacklist(String token, String userNo) {
        // With no view there is nothing to report to, so no request is sent.
        if (view == null) {
            return;
        }
        // When offline, the request reports ERROR_FAILED with the localized network_error text and
        // returns before ApiClient is touched, so no callback of any kind follows.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // executeMethod runs the call built by friendBlackList on the ApiService proxy and reports
        // back through the ResultCallback below.
        ApiClient.executeMethod(
                ApiClient.createRemoteApi(ApiService.class)
                        .friendBlackList(token, userNo)

                        , new ApiClient.ResultCallback<BlacklistBean>() {

                            @Override
                            public void onCompleted() {
                                if (getView(FriendBlacklistPresenter.this) != null) {
                                    getView(FriendBlacklistPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Progress is dismissed here as well as in onCompleted, so the
                                // indicator is hidden on the error path whichever of the two the
                                // client invokes.
                                if (getView(FriendBlacklistPresenter.this) != null) {
                                    getView(FriendBlacklistPresenter.this).showConnectionError();
                                    getView(FriendBlacklistPresenter.this).dismissPro();
                                }
                            }

                            @Override
                            public void onSucceed(BlacklistBean response) {
                                // A null body is treated like a failed connection; a non-null bean
                                // goes to the view without any of its fields being checked.
                                if (response != null) {
                                    getView(FriendBlacklistPresenter.this).onFriendBlackList(response);
                                } else {
                                    getView(FriendBlacklistPresenter.this).showConnectionError();
                                }
                            }
                        });
    }
}
