/*
 * Runs friend-related requests for a FriendInfoView: sending a friend request, looking up a person
 * by alias, by id or by phone, and accepting an incoming application. Each method returns early
 * without a view, reports an offline state through onError, then dispatches one ApiService call
 * whose callback passes the typed result to the view. Lookups and approval take the source alias
 * and token from the caller instead of reading them from UserPreferences. addFriendsById sends
 * neither. A response code of 6007 logs the user out through SessionManager, and null payloads
 * produce no view call.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.FriendInfoView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;

public class FriendPresenter implements app.chat.contract.FriendPresenter {
    /**
     * Public and not final. Callbacks read it when they fire, not when the request was built.
     */
    public FriendInfoView view;

    public FriendPresenter(FriendInfoView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void addFriendsById(String friendId, String note, String validMessage, String tags, String sysUid) {
        if(view == null) {
            return;
        }
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<TempResponse> callback = new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse temResponse) {
                if(temResponse != null) {
                    // Code 6007 takes precedence over any view update and calls SessionManager
                    // logout with the login_overdue message.
                    if(temResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else if(view != null) {
                        view.onAddFriendsById(temResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, shows a connection error and clears progress when a view is present.
                if(view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(api.addFriendsById(friendId, note, validMessage, tags, sysUid), callback);
    }

    @Override
    public void getFriendInfoByAlias(String sourceAlias, String sourceToken, String friendAlias) {
        if(view == null) {
            return;
        }
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<FriendInfoBean> callback = new ApiClient.ResultCallback<FriendInfoBean>() {
            @Override
            public void onSucceed(FriendInfoBean friendInfoBean) {
                if(friendInfoBean != null) {
                    if(friendInfoBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        // The FriendInfoBean goes to onFriendInfoByAlias. The by-id and by-phone
                        // lookups return the same bean type but to separate view methods, so the
                        // view can tell which search produced a result.
                        view.onFriendInfoByAlias(friendInfoBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(api.getFriendInfoByAlias(sourceAlias, sourceToken, friendAlias), callback);
    }

    @Override
    public void getFriendInfoById(String sourceAlias, String sourceToken, String friendId) {
        if(view == null) {
            return;
        }
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<FriendInfoBean> callback = new ApiClient.ResultCallback<FriendInfoBean>() {
            @Override
            public void onSucceed(FriendInfoBean friendInfoBean) {
                if(friendInfoBean != null) {
                    if(friendInfoBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onFriendInfoById(friendInfoBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Passes the caller's credentials and friendId straight through, without reading stored
        // preferences.
        ApiClient.executeMethod(api.getFriendInfoById(sourceAlias, sourceToken, friendId), callback);
    }

    @Override
    public void getFriendInfoByPhone(String sourceAlias, String sourceToken, String mobile) {
        if(view == null) {
            return;
        }
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<FriendInfoBean> callback = new ApiClient.ResultCallback<FriendInfoBean>() {
            @Override
            public void onSucceed(FriendInfoBean friendInfoBean) {
                if(friendInfoBean != null) {
                    if(friendInfoBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        // The result arrives through onFriendInfoByPhone, separate from the other
                        // two lookups even though the bean type is the same.
                        view.onFriendInfoByPhone(friendInfoBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(api.getFriendInfoByPhone(sourceAlias, sourceToken, mobile), callback);
    }

    @Override
    public void agreeApply(String mAlias, String mToken, String alias, FriendApplyListBean.DataBean.ListBean item, int position) {
        if(view == null) {
            return;
        }
        if(view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED,
                    JuApplication.getInstance().getApplicationContext()
                            .getString(R.string.network_error));
            return;
        }
        ApiClient.ResultCallback<TempResponse> callback = new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse temResponse) {
                if(temResponse != null) {
                    // The 6007 check runs before the captured item and position are used, so a
                    // logout never delivers them to the view.
                    if(temResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onAgreeApply(temResponse, item, position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if(view != null) {
                    view.dismissPro();
                }
            }
        };
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Only the three strings go into the request. The list row data stays on the client side.
        ApiClient.executeMethod(api.agreeApply(mAlias, mToken, alias), callback);
    }

    /**
     * The lifecycle hooks, like sendRequest, are empty. Nothing is cancelled or released here, and
     * view stays assigned after onDestroy.
     */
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
