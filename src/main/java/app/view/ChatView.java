/*
 * Declares the callbacks a chat screen implements to receive results for friend and group lookups,
 * sent and recalled messages, red packets, collections, screenshot notices and file-upload
 * credentials. Send and undo results pair the server response with the ChatBeanRealm message they
 * concern, so the implementer can act on that exact message.
 */
package app.view;

import android.net.Uri;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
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

import base.BaseView;

public interface ChatView extends BaseView {
    void onFriendInfoById(FriendInfoBean bean);

    void OnMemberInfo(GroupMemberInfoBean bean);

    void onGetGroupMembersSize(GroupNumberBean bean);

    void onGetCurrentGroupSetForUser(CurrentGroupSetForUserBean bean);

    /**
     * Hands over the response and the message it answers in one call, so the implementer does not
     * have to find the message again.
     */
    void onSendMessageUser(TempResponse response, ChatBeanRealm bean);

    void onSendMessageGroup(TempResponse response, ChatBeanRealm bean);

    /**
     * The failure callbacks carry only the message bean, with no response object.
     */
    void onSendMessageGroupFail(ChatBeanRealm bean);

    void onSendMessageUserFail(ChatBeanRealm bean);

    void onCollection(TempResponse response);

    void onUndoMessage(TempResponse response, ChatBeanRealm bean);

    void onRedPacketSet(RedPacketSwitchBean bean);

    void onGetGroupBaseInfo(GroupInfoBean bean);

    void onRedRecords(GrabRedPacketBean bean);

    void onGrabRedPacket(GrabRedPacketBean bean);

    /**
     * Besides the result, this also receives the message bean and an int position given alongside
     * it.
     */
    void onRedPacketIsOver(RedPacketIsOverBean bean, ChatBeanRealm CHATbEAN, int position);

    /**
     * There are two overloads of onGetSTSInfo, and an implementer must define both.
     */
    void onGetSTSInfo(UpdateFileBean bean);

    void onScreensHotsNotice(TempResponse data);

    /**
     * The six-argument overload also carries the Uri, file name, int type and two strings that
     * describe the item the credentials were requested for.
     */
    void onGetSTSInfo(UpdateFileBean bean,
                             Uri uri,
                             String fileName,
                             int type,
                             String userOrGroup,
                             String textOrImage);

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode code, String msg);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String msg);
}
