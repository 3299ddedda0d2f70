/*
 * Presenter for a chat screen. Each public request method returns early if there is no view or if
 * the view reports no network; otherwise it builds a call on ApiService through ApiClient and
 * routes the asynchronous result back to the one ChatView given to the constructor. Requests share
 * one callback shape: onSucceed drops null responses, most handlers log the session out when the
 * response code is 6007 and otherwise pass the bean to a matching view method, while onError shows
 * a connection error and dismisses progress, and onCompleted dismisses progress. Send, undo and
 * red-packet-status calls capture a ChatBeanRealm so that the reply can be tied back to the local
 * message object.
 */
package presenter;

import android.net.Uri;

import app.net.api.ApiService;
import chat.SessionManager;
import app.net.ApiClient;
import app.view.ChatView;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.im.group.CurrentGroupSetForUserBean;
import com.lanrazo.taozhemai.model.im.group.GroupInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupNumberBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketIsOverBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketSwitchBean;

import java.util.HashMap;
import java.util.Map;

public class ChatPresenter implements app.chat.contract.ChatView {
    /**
     * Final and set only in the constructor, so the null checks at the top of each request fail
     * only when the presenter was built with null; the callbacks then use it without checking
     * again.
     */
    public final ChatView view;//注入View
    public ChatPresenter(ChatView view) {
        this.view = view;
    }

    @Override
    public void sendRequest() {

    }

    /**
     * Posts a group chat message as a key/value map. chatBean is final so the anonymous callback
     * can capture it and hand the same object back on success or failure, letting the view match
     * the reply to the exact local message.
     */
    @Override
    public void sendMessageGroup(String alias, String token, int code, String from, String groupId, String to, String data, String createTime, String userName, String avatarUrl, double width, double height, String messageId, String soundSeconds, String toMembers, final ChatBeanRealm chatBean) {
        // With no view there is nowhere to report to, so the call does nothing at all.
        if (view == null) {
            return;
        }
        // When the view reports no network, the request is skipped: the view receives only onError
        // with the network_error string, and none of the callback paths, dismissPro included, run.
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }

        // Values go in as Object, so code is boxed to Integer and width and height to Double, and
        // HashMap keeps any null strings as null values. This map holds fifteen keys; unlike
        // sendMessageUser it also carries groupId and toMembers.
        Map<String, Object> map = new HashMap<>();
        map.put("alias", alias);
        map.put("token", token);
        map.put("code", code);
        map.put("from", from);
        map.put("groupId", groupId);
        map.put("to", to);
        map.put("data", data);
        map.put("createTime", createTime);
        map.put("userName", userName);
        map.put("avatarUrl", avatarUrl);
        map.put("width", width);
        map.put("height", height);
        map.put("messageId", messageId);
        map.put("soundSeconds", soundSeconds);
        map.put("toMembers", toMembers);
        // ApiClient is asked for an ApiService on each call, and the result comes back through the
        // three callback methods below.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).sendMessageGroup(map), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse data) {
                // Inside this callback, data is the server response and shadows the message-text
                // parameter of the same name. A null response is ignored, so the view then gets
                // neither the success call nor the failure call for chatBean.
                if (data != null) {
                    // Response code 6007 ends the session through SessionManager with the
                    // login_overdue string and skips onSendMessageGroup, so in that case the view
                    // is never told the outcome for chatBean.
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onSendMessageGroup(data, chatBean);
                }
            }

            // On a transport failure the view shows a connection error, hides progress and then is
            // told that this chatBean failed, in that order.
            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
                view.onSendMessageGroupFail(chatBean);

            }

            // Both this method and onError call dismissPro, so progress is hidden whichever of the
            // two paths the request ends on.
            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Fetches one friend's profile by id and hands the FriendInfoBean to onFriendInfoById,
     * following the shared check-then-call pattern.
     */
    @Override
    public void getFriendInfoById(String alias, String token, String friendUserId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // friendUserId is passed on as given; an empty or null id is not rejected here, so the
        // server reply decides what the view sees.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getFriendInfoById(alias, token, friendUserId), new ApiClient.ResultCallback<FriendInfoBean>() {
            @Override
            public void onSucceed(FriendInfoBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onFriendInfoById(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();

            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Looks up a group's base info; type is passed straight through to ApiService without being
     * checked here.
     */
    @Override
    public void getGroupBaseInfo(String alias, String token, String groupId, String type) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGroupBaseInfo(alias, token, groupId, type), new ApiClient.ResultCallback<GroupInfoBean>() {
            @Override
            public void onSucceed(GroupInfoBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetGroupBaseInfo(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();

            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Sends a notice for the given group or friend id and type, and returns the plain TempResponse
     * to the view.
     */
    @Override
    public void screensHotsNotice(String alias, String token, String groupOrFriendId, String type) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).screensHotsNotice(alias, token, groupOrFriendId, type), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse data) {
                // This handler has no 6007 check. Any non-null response, whatever its code, goes
                // straight to onScreensHotsNotice, so the view has to inspect the code itself.
                if (data != null) {
                    view.onScreensHotsNotice(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();

            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Fetches one member's info. The arguments go to ApiService.queryMemberInfo in the order type
     * first, then memberUserId.
     */
    @Override
    public void queryMemberInfo(String alias, String token, String type, String memberUserId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).queryMemberInfo(alias, token, type, memberUserId), new ApiClient.ResultCallback<GroupMemberInfoBean>() {
            @Override
            public void onSucceed(GroupMemberInfoBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    // The view method here is spelled OnMemberInfo with a capital O, so a rename
                    // in the view interface has to keep this call in step.
                    view.OnMemberInfo(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();

            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Asks for the member count of queryId and delivers the GroupNumberBean to
     * onGetGroupMembersSize.
     */
    @Override
    public void getGroupMembersSize(String alias, String token, String queryId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getGroupMembersSize(alias, token, queryId), new ApiClient.ResultCallback<GroupNumberBean>() {
            @Override
            public void onSucceed(GroupNumberBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetGroupMembersSize(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * One-to-one counterpart of sendMessageGroup, with the same checks and callbacks. Its map has
     * thirteen keys, with no groupId or toMembers. chatBean is captured so that success goes to
     * onSendMessageUser and a transport error goes to onSendMessageUserFail with the same object.
     */
    @Override
    public void sendMessageUser(String alias, String token, int code, String from, String to, String data, String createTime, String userName, String avatarUrl, double width, double height, String messageId, String soundSeconds, final ChatBeanRealm chatBean) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("alias", alias);
        map.put("token", token);
        map.put("code", code);
        map.put("from", from);
        map.put("to", to);
        map.put("data", data);
        map.put("createTime", createTime);
        map.put("userName", userName);
        map.put("avatarUrl", avatarUrl);
        map.put("width", width);
        map.put("height", height);
        map.put("messageId", messageId);
        map.put("soundSeconds", soundSeconds);
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).sendMessageUser(map), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onSendMessageUser(data, chatBean);
                }
            }

            // Failure order matches sendMessageGroup: connection error first, then progress
            // dismissed, then the failed chatBean reported.
            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
                view.onSendMessageUserFail(chatBean);


            }

            @Override
            public void onCompleted() {
                view.dismissPro();


            }
        });
    }

    /**
     * Requests an undo of the message identified by messageId. The sender, the target and the
     * original content fields go alongside it in a map of ten keys.
     */
    @Override
    public void undoMessage(String alias, String token, String messageId, String from, String groupId, String to, String data, String createTime, String userName, String avatarUrl, final ChatBeanRealm chatBean) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("alias", alias);
        map.put("token", token);
        map.put("messageId", messageId);
        map.put("from", from);
        map.put("groupId", groupId);
        map.put("to", to);
        map.put("data", data);
        map.put("createTime", createTime);
        map.put("userName", userName);
        map.put("avatarUrl", avatarUrl);
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).undoMessage(map), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onUndoMessage(data, chatBean);
                }
            }

            // Unlike the send methods, there is no failure callback that carries chatBean. On
            // error the view sees only the connection error, so chatBean comes back only through
            // onUndoMessage on success.
            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();

            }

            @Override
            public void onCompleted() {
                view.dismissPro();


            }
        });
    }

    /**
     * Fetches records for userId. The reply is parsed as GrabRedPacketBean, the same type
     * grabRedPacket uses, but it is delivered to onRedRecords.
     */
    @Override
    public void redRecords(String alias, String token, String userId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).redRecords(alias, token, userId), new ApiClient.ResultCallback<GrabRedPacketBean>() {
            @Override
            public void onSucceed(GrabRedPacketBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onRedRecords(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Takes no alias or token and calls ApiService with no arguments; the reply is parsed as
     * RedPacketSwitchBean.
     */
    @Override
    public void luckRedPacketSwitch() {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            // This branch passes a literal message string rather than the network_error resource
            // that the other methods read.
            view.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).luckRedPacketSwitch(), new ApiClient.ResultCallback<RedPacketSwitchBean>() {
            @Override
            public void onSucceed(RedPacketSwitchBean data) {
                // No 6007 check here: any non-null RedPacketSwitchBean goes to onRedPacketSet, a
                // view method whose name differs from the request's.
                if (data != null) {
                    view.onRedPacketSet(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Checks a red packet's status. chatBean and position are captured and passed back with the
     * reply so the view knows which item it is for. For example, a call with position 3 ends in
     * onRedPacketIsOver(data, chatBean, 3) when the response is non-null and its code is not 6007.
     */
    @Override
    public void redPacketIsOver(String alias, String token, String redPacketId, String receiverId, int redId, int type, final ChatBeanRealm chatBean, final int position) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        // redPacketId and receiverId go as Strings while redId and type go as ints; all of them,
        // with alias and token, reach ApiService in this order.
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).redPacketIsOver(alias, token, redPacketId, receiverId, redId, type), new ApiClient.ResultCallback<RedPacketIsOverBean>() {
            @Override
            public void onSucceed(RedPacketIsOverBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onRedPacketIsOver( data, chatBean,  position);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Sends the same identifying fields as redPacketIsOver plus index and groupId. Nothing is
     * captured, so the view receives only the GrabRedPacketBean and must keep its own record of
     * which packet the call was for.
     */
    @Override
    public void grabRedPacket(String alias, String token, String redPacketId, String receiverId, int redId, int type, int index, String groupId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).grabRedPacket(alias, token, redPacketId, receiverId, redId, type, index, groupId), new ApiClient.ResultCallback<GrabRedPacketBean>() {
            @Override
            public void onSucceed(GrabRedPacketBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGrabRedPacket(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();

            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Requests an UpdateFileBean with alias and token only, and passes it to the one-argument
     * onGetSTSInfo.
     */
    @Override
    public void getSTSInfo(String alias, String token) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getSTSInfo(alias, token), new ApiClient.ResultCallback<UpdateFileBean>() {
            @Override
            public void onSucceed(UpdateFileBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetSTSInfo(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Overload that makes the same ApiService.getSTSInfo request with only alias and token. The
     * final upload parameters are not sent to the server; they are captured and returned unchanged
     * with the response to the six-argument onGetSTSInfo, so the view gets the bean and the file
     * details in one call.
     */
    @Override
    public void getSTSInfo(String alias, String token, final Uri imageUri, final String uploadFilePath, final int bollType, final String voiceDuration, final String userMobile) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getSTSInfo(alias, token), new ApiClient.ResultCallback<UpdateFileBean>() {
            @Override
            public void onSucceed(UpdateFileBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetSTSInfo(data, imageUri, uploadFilePath, bollType, voiceDuration, userMobile);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Sends data for userId, which here is an int, unlike the String ids used elsewhere. Inside
     * onSucceed the name data refers to the response, not to this string.
     */
    @Override
    public void collection(String alias, String token, int userId, String data) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).collection(alias, token, userId, data), new ApiClient.ResultCallback<TempResponse>() {
            @Override
            public void onSucceed(TempResponse data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onCollection(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    /**
     * Fetches a CurrentGroupSetForUserBean for groupId and passes it to
     * onGetCurrentGroupSetForUser under the usual null and 6007 checks.
     */
    @Override
    public void getCurrentGroupSetForUser(String alias, String token, String groupId) {
        if (view == null) {
            return;
        }
        if (view.checkNetWork()== TempNetType.NET_DISABLED) {
            view.onError(TempErrorCode.ERROR_FAILED, JuApplication.getInstance().getApplicationContext().getString(R.string.network_error));
            return;
        }
        ApiClient.executeMethod(ApiClient.createRemoteApi(ApiService.class).getCurrentGroupSetForUser(alias, token, groupId), new ApiClient.ResultCallback<CurrentGroupSetForUserBean>() {
            @Override
            public void onSucceed(CurrentGroupSetForUserBean data) {
                if (data != null) {
                    if (data.getCode() == 6007) {
                        SessionManager.getInstance().logout(JuApplication.getInstance().getString(R.string.login_overdue));
                        return;
                    }
                    view.onGetCurrentGroupSetForUser(data);
                }
            }

            // As in the other requests, a failure leaves the view without a bean; only
            // showConnectionError and dismissPro run.
            @Override
            public void onError(Throwable e) {
                view.showConnectionError();
                view.dismissPro();
            }

            @Override
            public void onCompleted() {
                view.dismissPro();
            }
        });
    }

    @Override
    public void onDestroy() {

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
}
