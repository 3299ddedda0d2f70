/*
 * Backs the contacts screen of a FriendListView. It fetches all members, the friend list and the
 * group list, each in a first-load and a refresh form that differ only in which view callback
 * receives the reply. It also reads privacy settings, toggles the disturb setting for another
 * alias and performs logout. Every request first checks that the view is attached and the network
 * is up, then sends one ApiService call through ApiClient. Transport errors show the connection
 * error and dismiss the progress indicator. Non-null replies with code 6007, except in logout,
 * trigger SessionManager logout instead of a view callback.
 */
package presenter;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;
import com.lanrazo.taozhemai.service.WebSocketClientService;

import app.chat.contract.GroupListPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.FriendListView;
import chat.SessionManager;
import session.UserPreferences;

/**
 * 通讯录好友列表
 */
public class ContactPresenterImpl implements GroupListPresenter {
    /**
     * The callbacks read this public field when they fire. A null value then makes onCompleted and
     * onError skip the view.
     */
    public FriendListView view;

    public ContactPresenterImpl(FriendListView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    /**
     * 获取用户全部好友
     */
    @Override
    public void getUserAllMember(String alias,String token) {
        // Both checks come before any network work. With the network disabled the view receives
        // ERROR_FAILED with the network_error text, and no request is sent.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // Same endpoint and arguments as getUserAllMemberToRefresh. Only the view callback
        // differs: onAllUserMember here, onAllUserMemberToRefresh there.
        ApiClient.executeMethod(service.getAllUserMember(alias,token), new ApiClient.ResultCallback<FriendListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(FriendListBean bean) {
                if (bean != null) {
                    // A 6007 reply ends with a logout carrying the login_overdue string, and the
                    // view is not told. A null bean is dropped with no callback.
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onAllUserMember(bean);
                }
            }
        });

    }
    /**
     * 获取用户全部好友
     */
    @Override
    public void getUserAllMemberToRefresh(String alias,String token) {
        // Refresh form of getUserAllMember. It sends the identical getAllUserMember call and hands
        // the reply to onAllUserMemberToRefresh, so the view can tell a pull-to-refresh result
        // from the initial load.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getAllUserMember(alias,token), new ApiClient.ResultCallback<FriendListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(FriendListBean bean) {
                if (bean != null) {
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onAllUserMemberToRefresh(bean);
                }
            }
        });

    }


    /**
     * The type argument is forwarded unchanged to getFriendList. The reply goes to onFriendList,
     * and the refresh form below routes the same reply to onFriendListToRefresh.
     */
    @Override
    public void getFriendList(String alias,String token,String type) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getFriendList(alias,token,type), new ApiClient.ResultCallback<FriendListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(FriendListBean bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onFriendList(bean);
                }

            }
        });
    }
    /**
     * Refresh form of getFriendList. It has the same request, guards and 6007 handling, and
     * delivers to onFriendListToRefresh.
     */
    @Override
    public void getFriendListToRefresh(String alias,String token,String type) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getFriendList(alias,token,type), new ApiClient.ResultCallback<FriendListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(FriendListBean bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onFriendListToRefresh(bean);
                }

            }
        });
    }

    /**
     * 获取群组列表
     * @param alias
     * @param token
     * @param type
     */
    @Override
    public void getGroupList(String alias, String token, String type) {
        // The group list follows the same pattern. This first-load form delivers to
        // onGetGroupList, and getGroupListToRefresh sends the same getGroupList call and delivers
        // to onGetGroupListToRefresh.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getGroupList(alias,token,type), new ApiClient.ResultCallback<GroupListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupListBean bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetGroupList(bean);
                }

            }
        });
    }
    @Override
    public void getGroupListToRefresh(String alias, String token, String type) {
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getGroupList(alias,token,type), new ApiClient.ResultCallback<GroupListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupListBean bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetGroupListToRefresh(bean);
                }

            }
        });
    }

    @Override
    public void logout(String alias,String token,final String jumpType) {
        if (view == null) return;
        // When offline, logout returns here before anything is cleared. The stored session, push
        // and socket service stay as they were.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // Local sign-out happens before the server call and does not depend on its result. Push is
        // stopped, and the stored avatar, nickname, token, alias, login flag, pay-password flag,
        // real name, ID card, account flag and ALi fields are reset to empty strings or false.
        JPushInterface.stopPush(JuApplication.getInstance().getApplicationContext());
        UserPreferences.saveAvatar("");
        UserPreferences.saveNickName("");
        UserPreferences.saveToken("");
        UserPreferences.saveAlias("");
        UserPreferences.saveIsLogin(false);
        UserPreferences.saveIsHavePayPassword(false);
        UserPreferences.saveRealName("");
        UserPreferences.saveIdCard("");
        UserPreferences.saveIsOpenAccount(false);
        UserPreferences.saveIsHaveALi(false);
        UserPreferences.saveALiName("");
        // The socket client is stopped and its service shut down only when the application reports
        // the service as running.
        if (JuApplication.getInstance().isSocketServiceWork()) {
            WebSocketClientService.getService().stopClient(true);
            JuApplication.getInstance().getApplicationContext().stopService(new Intent(JuApplication.getInstance().getApplicationContext(), WebSocketClientService.class));
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        // The request uses the alias and token passed in, not the ones just cleared from
        // UserPreferences, so callers must read them before calling logout.
        ApiClient.executeMethod(service.logout(alias,token), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse response) {
                // Unlike the other replies, 6007 is not checked here. Any non-null response goes
                // straight to onLogout together with jumpType.
                if (response != null){
                    view.onLogout(response,jumpType);
                }

            }
        });
    }

    @Override
    public void setDisturb(String alias,String token,String toAlias,String type) {
        // toAlias names the contact or group the disturb setting applies to, and type is passed
        // through unchanged. A non-null reply other than 6007 goes to onSetDisturb.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.setDisturb(alias,token,toAlias,type), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onSetDisturb(bean);
                }

            }
        });
    }



    @Override
    public void getPrivacySetting(String alias,String token) {
        // Fetches the privacy settings for the given alias and token, and passes a non-null reply
        // other than 6007 to onGetPrivacySetting.
        if (view == null) return;
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService service = ApiClient.createRemoteApi(ApiService.class);
        ApiClient.executeMethod(service.getPrivacySetting(alias,token), new ApiClient.ResultCallback<PrivacySettingBean>() {
            @Override
            public void onCompleted() {
                if (view != null) view.dismissPro();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(PrivacySettingBean bean) {
                if (bean != null){
                    if (bean.getCode()==6007){
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetPrivacySetting(bean);
                }

            }
        });
    }


    /**
     * The lifecycle hooks have empty bodies: pausing or destroying the screen neither cancels
     * in-flight requests nor clears the view field.
     */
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
