/*
 * Handles three friend requests for one view: adding a friend, loading one friend's info, and
 * loading the friend list. Each request checks the view and network first, then calls ApiService
 * with the alias and token the caller passes in. A response code of 6007 counts as an expired
 * login. SessionManager then logs out with the login_overdue message and the view receives
 * nothing. When the friend list request fails, the friends cached in RealmStore for the current
 * alias are rebuilt into a FriendListBean and handed to the view as if the server had answered.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;

import java.util.ArrayList;
import java.util.List;

import app.chat.contract.AddFriendView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.FriendInfoView2;
import chat.SessionManager;
import db.RealmStore;
import session.UserPreferences;
import utils.CommonUtils;

public class FriendPresenter4 implements AddFriendView {

    /**
     * Receives every result; null makes all requests no-ops, and callbacks test it again because
     * the public field may change while a request runs.
     */
    public FriendInfoView2 view;

    public FriendPresenter4(FriendInfoView2 view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void addFriendsById(String alias, String token, String friendId, String friendAlias, String userId) {
        if (view == null) {
            return;
        }
        // Offline is caught here, so onError below only sees failures of a request that was
        // actually sent.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Credentials come from the caller, not from UserPreferences, so the caller decides which
        // session the request runs as.
        ApiClient.executeMethod(service.addFriendsById(alias, token, friendId, friendAlias, userId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (FriendPresenter4.this.view != null) {
                    FriendPresenter4.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (FriendPresenter4.this.view != null) {
                    FriendPresenter4.this.view.showConnectionError();
                    FriendPresenter4.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (tempResponse != null) {
                    // Code 6007 means the login has expired. For example, a reply with code 6007
                    // triggers SessionManager logout and returns, so onAddFriendsById is never
                    // called. Any other code goes to the view unchanged.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    FriendPresenter4.this.view.onAddFriendsById(tempResponse);
                }
            }
        });
    }

    @Override
    public void getFriendInfoById(String alias, String token, String friendId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getFriendInfoById(alias, token, friendId), new ApiClient.ResultCallback<FriendInfoBean>() {
            @Override
            public void onCompleted() {
                if (FriendPresenter4.this.view != null) {
                    FriendPresenter4.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (FriendPresenter4.this.view != null) {
                    FriendPresenter4.this.view.showConnectionError();
                    FriendPresenter4.this.view.dismissPro();
                }
            }

            @Override
            public void onSucceed(FriendInfoBean friendInfoBean) {
                // Null bodies are ignored silently. A non-null body goes through the same 6007
                // check before the view sees it.
                if (friendInfoBean != null) {
                    if (friendInfoBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    FriendPresenter4.this.view.onFriendInfoById(friendInfoBean);
                }
            }
        });
    }

    @Override
    public void getFriendList(String alias, String token, String userId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // The only request with an offline fallback; its onError may still deliver a list to the
        // view.
        ApiClient.executeMethod(service.getFriendList(alias, token, userId), new ApiClient.ResultCallback<FriendListBean>() {
            @Override
            public void onCompleted() {
                if (FriendPresenter4.this.view != null) {
                    FriendPresenter4.this.view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (FriendPresenter4.this.view != null) {
                    FriendPresenter4.this.view.showConnectionError();
                    // The error is shown and the progress hidden before the cache is read, so the
                    // view may show an error and then receive cached data.
                    FriendPresenter4.this.view.dismissPro();

                    // Fall back to the locally cached friends
                    RealmStore realmStore = new RealmStore();
                    // The cache is filtered by the stored alias with the friend flag set to true.
                    // If that yields nothing, the store is closed with destroyUtil and the view
                    // gets only the connection error.
                    if (CommonUtils.isListEmpty(realmStore.queryMemberByAliasAndIsFriend(UserPreferences.getAlias(), true))) {
                        realmStore.destroyUtil();
                        return;
                    }

                    // The reply is built with code 0 and a fresh DataBean so it has the same shape
                    // as a server reply and passes the view's usual handling.
                    FriendListBean friendListBean = new FriendListBean();
                    friendListBean.setCode(0);
                    FriendListBean.DataBean dataBean = new FriendListBean.DataBean();
                    friendListBean.setData(dataBean);
                    List<FriendInfoBaseBean> friendList = new ArrayList<>();

                    // The cache is queried a second time here. Each cached member becomes one
                    // FriendInfoBaseBean with its friend id, avatar, nickname, remark, description
                    // and user id. For example, three cached friends give a list of three entries.
                    for (MemberBeanRealm item : realmStore.queryMemberByAliasAndIsFriend(UserPreferences.getAlias(), true)) {
                        FriendInfoBaseBean baseBean = new FriendInfoBaseBean();
                        baseBean.setFriendId(item.getFriendId());
                        baseBean.setAvatarUrl(item.getAvatarUrl());
                        baseBean.setNickName(item.getNickName());
                        baseBean.setFriendRemark(item.getFriendRemark());
                        baseBean.setFriendDesc(item.getFriendDesc());
                        baseBean.setFriendDesc(item.getFriendDesc());
                        baseBean.setUserId(item.getUserId());
                        friendList.add(baseBean);
                    }

                    dataBean.setList(friendList);
                    // destroyUtil runs on both exit paths of this fallback, only after the last
                    // query on the store.
                    realmStore.destroyUtil();
                    // Cached data goes through onFriendList, the same method as a live reply, so
                    // the view handles both alike.
                    FriendPresenter4.this.view.onFriendList(friendListBean);
                }
            }

            @Override
            public void onSucceed(FriendListBean friendListBean) {
                if (friendListBean != null) {
                    // An expired login wins over the data: with code 6007 the list is discarded
                    // and the session is logged out.
                    if (friendListBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    FriendPresenter4.this.view.onFriendList(friendListBean);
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
