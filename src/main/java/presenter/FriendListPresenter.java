/*
 * Presenter for a GroupApplyView that loads the friend list, submits a group application and reads
 * that application's status, each through ApiClient.executeMethod with an anonymous
 * ResultCallback. Every request method returns silently when no view is attached, and reports the
 * network_error string through view.onError when checkNetWork says the network is disabled, so in
 * both cases no request is sent. Callbacks dismiss the progress indicator in onCompleted and
 * onError, route a response with code 6007 to SessionManager logout, and hand any other non-null
 * response to the matching view method. Only a failed friend-list request falls back to friends
 * stored through RealmStore.
 */
package presenter;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupApplyView;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import utils.CommonUtils;
import db.RealmStore;
import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class FriendListPresenter implements app.chat.contract.FriendListPresenter {
    /**
     * The callbacks read the view from this public field through getView each time they run, so
     * they reach whatever view is stored at that moment; nothing in this class ever clears it.
     */
    public GroupApplyView view ;

    public FriendListPresenter(GroupApplyView view) {
        this.view = view ;
    }

    @Override
    public void getFriendList(String alias, String token, String type) {
        // The null check must come before checkNetWork because that call is made on the view; with
        // no view the method ends without a request or any feedback.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // The request is sent only after both guards pass; its outcome reaches the view only
        // through the callback below.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getFriendList(alias, token, type),
                new ApiClient.ResultCallback<FriendListBean>(){
                    @Override
                    public void onCompleted() {
                        // onCompleted only hides the progress indicator and delivers no data, so
                        // it is guarded on its own against a missing view.
                        if (getView() != null){
                            getView().dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the connection error is shown and the progress is dismissed
                        // first, and only then are stored friends offered as the list, so the view
                        // can receive both the error and a list.
                        if (getView() != null){
                            getView().showConnectionError();
                            getView().dismissPro();
                            // A fresh store is opened for each failure. It is released through
                            // destroyUtil on both paths.
                            RealmStore realmStore = new RealmStore();
                            // 如果数据库有数据，从数据库获取
                            if (!CommonUtils.isListEmpty(realmStore.queryMemberByAliasAndIsFriend(UserPreferences.getAlias(), true))) {
                                // The stored friends are queried twice with the same current alias
                                // and isFriend true, once for the emptiness check and again for
                                // the loop; the bean gets code 0 and a fresh DataBean because
                                // setList is later called through getData().
                                FriendListBean bean = new FriendListBean();
                                bean.setCode(0);
                                bean.setData(new FriendListBean.DataBean());
                                List<FriendInfoBaseBean> list = new ArrayList<>();
                                for (MemberBeanRealm memberBeanRealm : realmStore.queryMemberByAliasAndIsFriend(UserPreferences.getAlias(), true)) {
                                    // Only six fields are copied from each stored member:
                                    // friendId, avatarUrl, nickName, friendRemark, friendDesc and
                                    // userId; every other field of the new FriendInfoBaseBean
                                    // keeps its default.
                                    FriendInfoBaseBean b = new FriendInfoBaseBean();
                                    b.setFriendId(memberBeanRealm.getFriendId());
                                    b.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                                    b.setNickName(memberBeanRealm.getNickName());
                                    b.setFriendRemark(memberBeanRealm.getFriendRemark());
                                    b.setFriendDesc(memberBeanRealm.getFriendDesc());
                                    b.setUserId(memberBeanRealm.getUserId());
                                    list.add(b);
                                }
                                bean.getData().setList(list);
                                // The store is released before the view is called; every value the
                                // view needs was already copied into new beans inside the loop.
                                realmStore.destroyUtil();
                                getView().onFriendList(bean);
                            }
                            else {
                                // With no stored friends the store is still released, and the view
                                // gets nothing beyond showConnectionError and dismissPro.
                                realmStore.destroyUtil();
                                return;
                            }
                        }
                    }

                    @Override
                    public void onSucceed(FriendListBean response) {
                        // A null response produces no view call in this method.
                        if (response != null){
                            // Code 6007 logs the user out with the login_overdue text instead of
                            // delivering the list; every other code goes to onFriendList
                            // unchanged, so the view has to check the code itself.
                            if (response.getCode() == 6007) {
                                SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                            } else {
                                getView().onFriendList(response);
                            }
                        }
                    }
                });
    }

    @Override
    public void addGroupApply() {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Alias and token are read from UserPreferences when the call is made rather than passed
        // in, so the request uses whichever user is stored at that moment.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).addGroupApply(UserPreferences.getAlias(),
                UserPreferences.getToken()), new ApiClient.ResultCallback<AddGroupApplyBean>(){
            @Override
            public void onCompleted() {
                if (getView() != null){
                    getView().dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the friend-list failure, this path has no stored fallback; the view gets
                // only the error and the dismissal.
                if (getView() != null){
                    getView().showConnectionError();
                    getView().dismissPro();
                }
            }

            @Override
            public void onSucceed(AddGroupApplyBean response) {
                if (response != null){
                    // Code 6007 ends the session; any other code, success or not, is handed to
                    // onAddGroupApply.
                    if (response.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView().onAddGroupApply(response);
                    }
                }
            }
        });
    }

    @Override
    public void getApplyStatus() {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Like addGroupApply, the credentials come from UserPreferences at call time and the
        // method takes no arguments.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getApplyStatus(UserPreferences.getAlias(),
                UserPreferences.getToken()), new ApiClient.ResultCallback<GroupStatusApplyBean>(){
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
            public void onSucceed(GroupStatusApplyBean response) {
                if (response != null){
                    // Code 6007 ends the session; any other code reaches onGetApplyStatus
                    // unchanged.
                    if (response.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        getView().onGetApplyStatus(response);
                    }
                }
            }
        });
    }

    /**
     * Package-private accessor the callbacks use; it returns the field as it is when the callback
     * runs, not as it was when the request was made.
     */
    GroupApplyView getView() {
        return view;
    }

    /**
     * The lifecycle hooks have empty bodies, so nothing here cancels a request in flight or drops
     * the view when the screen pauses, stops or is destroyed.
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
    /**
     * sendRequest has an empty body; requests start only from the three named methods.
     */
    @Override
    public void sendRequest() {
    }

}
