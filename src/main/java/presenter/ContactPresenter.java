/*
 * Loads the friend list, the group list and single images from the remote ApiService for a
 * ChatListView, and hands each result back to that view. Each request method first asks the view
 * whether the network is disabled and reports an error instead of sending. Otherwise it runs the
 * call through ApiClient.executeMethod with an anonymous ResultCallback. That callback hides the
 * progress indicator on completion, shows a connection error on failure, and on success either
 * logs the user out for code 6007 or passes the bean to the view. The view field is the only state
 * the methods and callbacks share.
 */
package presenter;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import app.net.api.ApiService;
import chat.SessionManager;
import app.chat.contract.FriendGroupListView;
import com.squareup.okhttp.ResponseBody;
import app.net.ApiClient;
import app.view.ChatListView;

public class ContactPresenter implements FriendGroupListView {
    /**
     * Set by the constructor; the anonymous callbacks read this field again when they run, so a
     * later change to it is seen by requests already in flight.
     */
    public ChatListView view;

    public ContactPresenter(ChatListView chatListView) {
        view = chatListView;
    }

    @Override
    public void sendRequest() {
    }

    @Override
    public void getFriendList(String page, String pageSize, String keyword) {
        // With a null view the network check is skipped and the request is still sent; only a
        // non-null view reporting NET_DISABLED stops it, with ERROR_FAILED and a fixed message.
        if (view != null) {
            if (view.checkNetWork() == TempNetType.NET_DISABLED) {
                view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }

        // page, pageSize and keyword pass through unchanged as strings.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getFriendList(page, pageSize,keyword), new ApiClient.ResultCallback<FriendListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(FriendListBean result) {
                if (result != null) {
                    // Code 6007 ends the session through SessionManager with the login_overdue
                    // text and the view gets nothing; any other code reaches onFriendList. A null
                    // result is dropped without any view call.
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onFriendList(result);
                    }
                }
            }
        });
    }

    @Override
    public void getGroupList(String page, String pageSize, String keyword) {
        if (view != null) {
            if (view.checkNetWork() == TempNetType.NET_DISABLED) {
                view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }

        // Same flow as getFriendList, ending in onGetGroupList.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGroupList(page, pageSize,keyword), new ApiClient.ResultCallback<GroupListBean>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupListBean result) {
                if (result != null) {
                    if(result.getCode() == 6007){
                        // 登录失效，退出登录
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    }else {
                        view.onGetGroupList(result);
                    }
                }
            }
        });
    }

    @Override
    public void getImage(String url,int imagePosition, MessageBeanRealm messageBeanRealm) {

        // Unlike the list methods, a null view stops this method before any request, and the
        // offline message comes from the network_error resource.
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // url, imagePosition and messageBeanRealm are kept by the callback and returned with the
        // body, so the view can tie the downloaded image to its message and position.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getImage(url), new ApiClient.ResultCallback<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(ResponseBody result) {
                // A ResponseBody carries no result code, so there is no logout check here.
                if (result != null) {
                    view.onDownloadImage(result,url,imagePosition,messageBeanRealm);
                }
            }
        });
    }

    /**
     * The four lifecycle hooks have empty bodies; none of them clears view.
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
