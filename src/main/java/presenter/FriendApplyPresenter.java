/*
 * Presenter that sends friend- and group-application requests to the remote ApiService and passes
 * each reply to a FriendApplyView. Every request method follows one path. It returns silently when
 * no view is attached, reports a network error through view.onError when checkNetWork says the
 * network is disabled, and otherwise issues one call through ApiClient.executeMethod. The callback
 * hides the progress indicator on completion or error and shows a connection error on failure. On
 * a non-null reply it either logs the session out when the code is 6007 or hands the reply to the
 * matching view method.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.FriendApplyView;
import chat.SessionManager;
import session.UserPreferences;

/**
 * @Description 好友申请
 */

public class FriendApplyPresenter implements app.chat.contract.FriendApplyPresenter {
    /**
     * Receives every result. It is public and not final, so it can change between sending a
     * request and getting its reply, and the callbacks read it again through getView when they
     * run.
     */
    public FriendApplyView view;

    public FriendApplyPresenter(FriendApplyView view) {
        this.view = view;
    }

    /**
     * Static accessor the anonymous callbacks use to reach the current view of a given presenter;
     * it returns whatever the field holds at that moment, null included.
     */
    public static FriendApplyView getView(FriendApplyPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void sendRequest() {

    }

    /**
     * Fetches group application data for the logged-in user. Alias and token are read from
     * UserPreferences at call time rather than taken as parameters, and the AddGroupApplyBean
     * reply reaches the view through onAddGroupApply.
     */
    @Override
    public void addGroupApply() {
        // With no view attached nothing is sent and no error is reported anywhere.
        if (null == view) {
            return;
        }

        // The network check runs before any request is built. With the network disabled no
        // ApiService call is made, only onError is called, and dismissPro is never called on this
        // path.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).addGroupApply(UserPreferences.getAlias(), UserPreferences.getToken()), new ApiClient.ResultCallback<AddGroupApplyBean>() {
            @Override
            public void onCompleted() {
                // Guards against the view having been cleared while the request was in flight.
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(FriendApplyPresenter.this) != null) {
                    // On failure the connection error is shown first and the progress indicator is
                    // hidden afterwards.
                    getView(FriendApplyPresenter.this).showConnectionError();
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(AddGroupApplyBean data) {
                // A null reply is dropped without the view hearing about it.
                if (data != null) {
                    // Reply code 6007 ends the session through SessionManager.logout with the
                    // login_overdue string, and the view's result method is skipped for that
                    // reply.
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(FriendApplyPresenter.this).onAddGroupApply(data);
                    }
                }
            }
        });
    }

    /**
     * Accepts one application using the caller's alias, token and userId. datasBean and position
     * are not sent to the server. They are final so the anonymous callback can capture them and
     * hand them back unchanged to onAgreeApply, which lets the view update the exact list entry it
     * started from.
     */
    @Override
    public void agreeApply(String alias, String token, String userId, final FriendApplyListBean.DataBean.ListBean datasBean, final int position) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).agreeApply(alias, token, userId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).showConnectionError();
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        // Returns the captured list entry and its position together with the
                        // server response, so the view does not need to look them up again.
                        getView(FriendApplyPresenter.this).onAgreeApply(data, datasBean, position);
                    }
                }
            }
        });
    }

    /**
     * Deletes an application identified by userId with the caller's credentials. The TempResponse
     * reply goes to onDelApplyById, and the same null-view, network and 6007 handling applies as
     * in the other requests.
     */
    @Override
    public void delApplyById(String alias, String token, String userId) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).delApplyById(alias, token, userId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).showConnectionError();
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(FriendApplyPresenter.this).onDelApplyById(data);
                    }
                }
            }
        });
    }

    /**
     * Loads the application list with caller-supplied alias and token; the FriendApplyListBean
     * reply goes to onApplyList unless its code is 6007.
     */
    @Override
    public void getApplyList(String alias, String token) {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getApplyList(alias, token), new ApiClient.ResultCallback<FriendApplyListBean>() {
            @Override
            public void onCompleted() {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).showConnectionError();
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(FriendApplyListBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(FriendApplyPresenter.this).onApplyList(data);
                    }
                }
            }
        });
    }

    /**
     * Requests group application status using the credentials stored in UserPreferences rather
     * than parameters; the GroupStatusApplyBean reply goes to onGetApplyStatus.
     */
    @Override
    public void getApplyStatus() {
        if (null == view) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getApplyStatus(UserPreferences.getAlias(), UserPreferences.getToken()), new ApiClient.ResultCallback<GroupStatusApplyBean>() {
            @Override
            public void onCompleted() {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView(FriendApplyPresenter.this) != null) {
                    getView(FriendApplyPresenter.this).showConnectionError();
                    getView(FriendApplyPresenter.this).dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupStatusApplyBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView(FriendApplyPresenter.this).onGetApplyStatus(data);
                    }
                }
            }
        });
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

    @Override
    public void onResume() {

    }
}
