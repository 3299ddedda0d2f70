/*
 * Handles group membership for a GroupMemberView2. Two queries list the members that can be
 * removed from, or invited to, a group, and two commands add a friend to the group or delete a
 * member by id. All four methods run the same sequence: return if the view is null, report
 * network_error through onError when offline, then call the matching endpoint with alias, token
 * and group id. A non-null reply with code 6007 logs the session out; any other reply goes to the
 * view method that matches the request. Failures show a connection error, and the error and
 * completion callbacks dismiss the progress indicator.
 */
package presenter;

import app.chat.contract.GroupMemberEditView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupMemberView2;
import chat.SessionManager;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public class GroupMemberPresenter3 implements GroupMemberEditView  {
    /**
     * Target for all four result callbacks. The error and completion callbacks recheck it for
     * null, but the success callbacks do not.
     */
    public GroupMemberView2 view;

    public GroupMemberPresenter3(GroupMemberView2 view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    /**
     * Asks for the members of groupId that the caller may remove and delivers them as a
     * GroupMemberListBean to onGetCanDeleteList.
     */
    @Override
    public void getCanDeleteList(String alias, String token, String groupId) {
        if (view == null) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCanDeleteList(alias, token, groupId), new ApiClient.ResultCallback<GroupMemberListBean>() {
            @Override
            public void onSucceed(GroupMemberListBean groupMemberListBean) {
                if (groupMemberListBean != null) {
                    // Code 6007 logs the session out with the login_overdue message; every other
                    // code, success or not, is left for the view to handle.
                    if (groupMemberListBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onGetCanDeleteList(groupMemberListBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view shows a generic connection error; the Throwable itself is not passed on
                // or inspected.
                if (view != null) {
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
    /**
     * Same flow as getCanDeleteList but against the invite endpoint. Both lists share the
     * GroupMemberListBean type, so the view tells them apart only by which callback fires.
     */
    @Override
    public void getCanInviteList(String alias, String token, String groupId) {
        if (view == null) {
            return;
        }

        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCanInviteList(alias, token, groupId), new ApiClient.ResultCallback<GroupMemberListBean>() {
            @Override
            public void onSucceed(GroupMemberListBean groupMemberListBean) {
                if (groupMemberListBean != null) {
                    if (groupMemberListBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onGetCanInviteList(groupMemberListBean);
                    }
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
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }
        });
    }

    /**
     * Adds friendId to groupId. Apart from the 6007 logout, the server's TempResponse is passed to
     * onAddGroupMember unchecked, so the view decides whether the add succeeded.
     */
    @Override
    public void addGroupMember(String alias, String token, String groupId, String friendId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }


        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).addGroupMember(alias, token, groupId, friendId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (tempResponse != null) {
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onAddGroupMember(tempResponse);
                    }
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
            public void onCompleted() {
                if (view != null) {
                    view.dismissPro();
                }
            }
        });
    }

    /**
     * Removes the member given by deleteId from groupId. As with adding, the view receives the raw
     * TempResponse through onDeleteMemberByMemberId and judges the outcome itself.
     */
    @Override
    public void delMemberByMemberId(String alias, String token, String groupId, String deleteId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }


        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).delMemberByMemberId(alias, token, groupId, deleteId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (tempResponse != null) {
                    // A 6007 reply ends the session before the view sees any result of the delete.
                    if (tempResponse.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                    } else {
                        view.onDeleteMemberByMemberId(tempResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The request may or may not have reached the server, and this path gives the view
                // no way to know; it only shows the connection error.
                if (view != null) {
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
    public void onDestroy(){

    }
    @Override
    public void onPause(){

    }
    @Override
    public void onResume(){

    }
    @Override
    public void onStop(){

    }
}
