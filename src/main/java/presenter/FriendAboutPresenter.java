/*
 * Drives two remote calls for one view: loading the about-us content and loading the friend list,
 * with each result going back through the view passed to the constructor. Both methods return
 * early when the view is null. When the view's network check reports it disabled, they call
 * onError with the network_error text and send no request. If the friend-list call fails in
 * transport, friends cached in the local Realm store for the stored alias are repackaged as a
 * FriendListBean with code 0, so the view handles them like a server reply. sendRequest and the
 * lifecycle overrides have empty bodies.
 */
package presenter;

import app.chat.contract.AboutUsView;
import app.net.ApiClient;
import app.net.api.ApiService;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.mine.AboutUsBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import db.RealmStore;
import session.UserPreferences;
import utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendAboutPresenter implements AboutUsView {
    /**
     * Receives every result. It is public and can be replaced or set to null, which is why each
     * method and the error and completion callbacks check it before use.
     */
    public app.view.AboutUsView view;

    public FriendAboutPresenter(app.view.AboutUsView view) {
        this.view = view;
    }


    @Override
    public void aboutUs() {
        if (view == null) {
            return;
        }
        // Checked before the request is built, so nothing is sent while offline; the view's own
        // checkNetWork decides what counts as disabled.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).aboutUs(), new ApiClient.ResultCallback<AboutUsBean>() {
            @Override
            public void onSucceed(AboutUsBean aboutUsBean) {
                // A null body is dropped without telling the view, and unlike the other calls no
                // response code is inspected here.
                if (aboutUsBean != null) {
                    view.onAboutUs(aboutUsBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // The progress indicator is dismissed here as well as in onCompleted, so it is
                    // cleared whichever of the two callbacks ends the request.
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }
        });
    }
    @Override
    public void getFriendList(String alias, String token, String keyword) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getFriendList(alias, token, keyword), new ApiClient.ResultCallback<FriendListBean>() {
             @Override
            public void onSucceed(FriendListBean friendListBean) {
                if (friendListBean != null) {
                    // A code of 6007 logs the whole session out with the login_overdue message
                    // instead of updating the view. Any other code, including error codes, goes to
                    // onFriendList for the view to interpret.
                    if (friendListBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onFriendList(friendListBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();

                    // Fall back to the locally cached friend list
                    RealmStore instance = new RealmStore();

                    // Cached friends are looked up by the stored alias with the friend flag true.
                    // If there are none, the store is released and the view sees only the
                    // connection error, with no onFriendList call.
                    if (CommonUtils.isListEmpty(instance.queryMemberByAliasAndIsFriend(UserPreferences.getAlias(), true))) {
                        instance.destroyUtil();
                        return;
                    }

                    FriendListBean friendListBean = new FriendListBean();
                    // Code 0 sends the rebuilt list down the same path in the view as a normal
                    // server reply; the 6007 logout check is not applied to it.
                    friendListBean.setCode(0);
                    FriendListBean.DataBean dataBean = new FriendListBean.DataBean();
                    friendListBean.setData(dataBean);

                    List<FriendInfoBaseBean> friendInfoBaseBeans = new ArrayList<>();
                    List<MemberBeanRealm> memberBeanRealms = instance.queryMemberByAliasAndIsFriend(UserPreferences.getAlias(), true);
                    // Each cached member becomes one FriendInfoBaseBean carrying its friend id,
                    // avatar, nickname, remark, description and user id; no other setters are
                    // called.
                    for (MemberBeanRealm temp : memberBeanRealms) {
                        FriendInfoBaseBean baseBean = new FriendInfoBaseBean();
                        baseBean.setFriendId(temp.getFriendId());
                        baseBean.setAvatarUrl(temp.getAvatarUrl());
                        baseBean.setNickName(temp.getNickName());
                        baseBean.setFriendRemark(temp.getFriendRemark());
                        baseBean.setFriendDesc(temp.getFriendDesc());
                        baseBean.setFriendDesc(temp.getFriendDesc());
                        baseBean.setUserId(temp.getUserId());
                        friendInfoBaseBeans.add(baseBean);
                    }
                    friendListBean.getData().setList(friendInfoBaseBeans);

                    // The store is released before the view callback, so the view only receives
                    // the plain beans built above, not Realm objects.
                    instance.destroyUtil();

                    view.onFriendList(friendListBean);
                }
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }
        });
    }

    @Override
    public void sendRequest() {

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
