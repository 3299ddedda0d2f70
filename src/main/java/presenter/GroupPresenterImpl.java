/*
 * Turns group-chat settings actions from a GroupInfoView into remote ApiService calls and hands
 * each result back to that view. Every request method follows the same sequence. It returns
 * silently when no view is held, and it reports a network error without calling the server when
 * the view says the network is disabled. Otherwise it builds an ApiService through ApiClient and
 * passes the call to ApiClient.executeMethod with an anonymous callback. The callbacks share only
 * the view field: completion hides the progress indicator, failure shows a connection error, and a
 * non-null result either triggers a logout (code 6007) or goes to one matching view method.
 */
package presenter;

import android.net.Uri;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.im.group.GradInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;
import app.chat.contract.GroupSettingView;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.view.GroupInfoView;
import chat.SessionManager;

public class GroupPresenterImpl implements GroupSettingView {

    /**
     * The only state the presenter keeps. It is public and not final, and the callbacks read it
     * when they fire rather than when the request starts, so they act on whatever view the field
     * holds at that moment.
     */
    public GroupInfoView view;

    /**
     * The presenter does not check the view passed in. A null view makes every request method
     * return at once without contacting the server.
     */
    public GroupPresenterImpl(GroupInfoView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }


    /**
     * 获取群详情
     */
    @Override
    public void getGroupDetail(String token, String customerId, String groupId) {
        // With no view there is nobody to report to, so nothing happens: no request, no error and
        // no progress change.
        if (view == null) {
            return;
        }
        // When the view reports NET_DISABLED, the presenter reports ERROR_FAILED with the
        // network_error string resource and returns before any ApiService is created. The server
        // is never contacted in that case.
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // A new ApiService proxy is requested from ApiClient on every call. No proxy is cached in
        // a field.
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // The callback is typed to GroupDetailBean, so the parsed body reaches onSucceed as that
        // bean and is passed through without being copied or changed.
        ApiClient.executeMethod(api.getGroupDetail(token, customerId, groupId), new ApiClient.ResultCallback<GroupDetailBean>() {
            @Override
            public void onCompleted() {
                // Hides the progress indicator. onError below also hides it, so the indicator is
                // dismissed whichever of the two callbacks ApiClient invokes.
                if (view != null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                // The Throwable is not inspected or forwarded. The view only learns that the
                // connection failed, and it gets no detail about the cause.
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupDetailBean groupBean) {
                // A null body is dropped without a message. The view gets neither data nor an
                // error from this branch, apart from whatever onCompleted does.
                if (groupBean != null) {
                    // A response code of 6007 ends the session through SessionManager, using the
                    // login_overdue string. The return keeps the bean away from the view. Any
                    // other code, including other non-success codes, is forwarded unchanged, so
                    // the view method must check the code itself.
                    if (groupBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // Forwards the whole bean, so the view reads both the code and the group data
                    // from it.
                    view.onGetGroupDetail(groupBean);
                }
            }
        });
    }

    /**
     *  退出群聊
     */
    @Override
    public void exitGroupByGroupId(String token, String customerId, String groupId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // The callback is typed to the generic TempResponse because the presenter only needs its
        // code. The bean goes to onExitGroupByGroupId unchanged unless that code is 6007.
        ApiClient.executeMethod(api.exitGroupByGroupId(token, customerId,groupId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse responseBean) {
                if (responseBean != null) {
                    if (responseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // Reached for every non-null response except code 6007, whatever the result
                    // was. Deciding whether the exit succeeded is left to the view.
                    view.onExitGroupByGroupId(responseBean);
                }
            }
        });
    }


    /**
     * 解散群聊
     */
    @Override
    public void delGroup(String token, String customerId, String groupId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // This uses the same token, customerId and groupId order as the exit call, but it goes to
        // the delGroup endpoint. Its result arrives on the separate onDeleteGroup callback, so the
        // view can tell the two replies apart.
        ApiClient.executeMethod(api.delGroup(token, customerId,groupId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse responseBean) {
                if (responseBean != null) {
                    if (responseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // As with the other calls, the view must read the code to tell success from
                    // failure.
                    view.onDeleteGroup(responseBean);
                }
            }
        });
    }

    /**
     * 获取群成员信息
     */
    @Override
    public void queryMemberInfo(String token, String customerId, String groupId, String customerId1) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Both customer ids go to the API in this order: customerId, then customerId1. Swapping
        // the arguments at a call site would query a different member pair.
        ApiClient.executeMethod(api.queryMemberInfo(token, customerId,groupId,customerId1), new ApiClient.ResultCallback<GroupMemberInfoBean>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GroupMemberInfoBean mResponseBean) {
                if (mResponseBean != null) {
                    if (mResponseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // This view method starts with a capital letter, unlike the other callbacks.
                    // It is called with the bean exactly as received.
                    view.OnMemberInfo(mResponseBean);
                }
            }
        });
    }


    /**
     * 设置群的打扰状态
     */
    @Override
    public void setDisturb(String token, String customerId, String groupId, String isTotalDisturb) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // isTotalDisturb is a String and is forwarded without validation. The presenter puts no
        // limit on the values the server receives.
        ApiClient.executeMethod(api.setDisturb(token, customerId,groupId,isTotalDisturb), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse mResponseBean) {
                if (mResponseBean != null) {
                    if (mResponseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // The view gets only the server's response, not the requested isTotalDisturb
                    // value. To show the new state, the view must keep that value itself or read
                    // it from the response.
                    view.onSetDisturb(mResponseBean);
                }
            }
        });
    }

    /**
     * 设置群基础信息
     */
    @Override
    public void setGroupBase(String token, String customerId, String groupId, int type , String des) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // type is an int and des a free-text String. Both are forwarded unchecked, so which field
        // gets updated depends entirely on the type value the caller chooses.
        ApiClient.executeMethod(api.setGroupBase(token, customerId,groupId,type,des), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse mResponseBean) {
                if (mResponseBean != null) {
                    if (mResponseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onSetGroupBaseInfo(mResponseBean);
                }
            }
        });
    }

    /**
     * 清空某个群组消息
     */
    @Override
    public void getClearMessageRightAway(String token, String customerId, String groupId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // The presenter method name differs from the API method it calls. This call passes token,
        // customerId and groupId, like most others.
        ApiClient.executeMethod(api.clearMessageRightAway(token,customerId,groupId), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse mResponseBean) {
                if (mResponseBean != null) {
                    if (mResponseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // The presenter does not clear any local message store. It only forwards the
                    // server's reply to the view.
                    view.onClearMessageRightAway(mResponseBean);
                }
            }
        });
    }

    /**
     * 获取 STS 信息，结果连同 headUri 一起回传给视图
     */
    @Override
    public void getSTSInfo(String token, String groupId, final Uri headUri) {
        // headUri is final because the anonymous callback captures it. It is never sent to the
        // server and only travels back to the view with the result.
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Unlike most calls, getSTSInfo takes no customerId, only the token and the group id.
        ApiClient.executeMethod(api.getSTSInfo(token, groupId), new ApiClient.ResultCallback<UpdateFileBean>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(UpdateFileBean mResponseBean) {
                if (mResponseBean != null) {
                    if (mResponseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // Returns the same Uri the caller passed in alongside the bean. This lets the
                    // view pair the response with the image it started from without storing that
                    // Uri itself.
                    view.onGetSTSInfo(mResponseBean, headUri);
                }
            }
        });
    }


    /**
     * 查询群的 grad 信息
     */
    @Override
    public void getGradInfo(String token, String groupId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Like getSTSInfo, this call takes only the token and the group id. The result comes back
        // as a GradInfoBean.
        ApiClient.executeMethod(api.getGradInfo(token, groupId), new ApiClient.ResultCallback<GradInfoBean>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(GradInfoBean mResponseBean) {
                if (mResponseBean != null) {
                    if (mResponseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // Forwarded whole. The presenter does not read any grad fields from the bean.
                    view.onGetGradInfo(mResponseBean);
                }
            }
        });
    }


    /**
     * 设置群的 grad 时间，成功后把两个设置值回传给视图
     */
    @Override
    public void setGradTimeForGroup(String token, String customerId, String groupId, final String coinFrequency , final String coinTopUp) {
        // coinFrequency and coinTopUp are final so the callback can capture them. They are passed
        // as Strings without parsing or range checks.
        if (view == null) {
            return;
        }
        if (view.checkNetWork() == TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiService api = ApiClient.createRemoteApi(ApiService.class);
        // Argument order to the API: token, customerId, groupId, coinFrequency, coinTopUp. Both
        // coin values go through exactly as the caller supplied them.
        ApiClient.executeMethod(api.setGradTimeForGroup(token, customerId,groupId,coinFrequency,coinTopUp), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onCompleted() {
                if (view!= null) {
                    view.dismissPro();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showConnectionError();
                    view.dismissPro();
                }
            }

            @Override
            public void onSucceed(TempResponse mResponseBean) {
                if (mResponseBean != null) {
                    if (mResponseBean.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // Passes back the values that were sent, not values read from the response.
                    // For example, if the caller sent "5" and "10", the view receives "5" and "10"
                    // with the response, whatever the server stored.
                    view.onSetGradTimeForGroup(mResponseBean,coinFrequency, coinTopUp);
                }
            }
        });
    }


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
