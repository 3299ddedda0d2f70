/*
 * Presenter contract for the chat screen. It covers two getSTSInfo overloads, sending to a user or
 * to a group, undoing a message, grabbing and checking red packets, and group, member and friend
 * lookups. Every method returns void, so no outcome comes back as a return value.
 */
package app.chat.contract;

import base.BasePresenter;

import android.net.Uri;

import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

public interface ChatView extends BasePresenter {
    void getSTSInfo(String token, String userId);

    /**
     * Coordinates here are ordered lat then lon, while sendMessageGroup takes longitude before
     * latitude; swapping them at a call site still compiles, because both are double.
     */
    void sendMessageUser(String token, String userId, int type, String friendId, String extra, String sts, String messageId, String dir, String invitationLink, double lat, double lon, String poiTitle, String poiImage, ChatBeanRealm chatBean);

    void sendMessageGroup(String token, String userId, int type, String groupId, String extra, String sts, String messageId, String content, String duration, String two_red_packet_ids, double longitude, double latitude, String poiTitle, String poiAddress, String gif_data, ChatBeanRealm chatBeanRealm);

    void undoMessage(String token, String userId, String friend_uids, String groupId, String messageId, String filename, String fileSize, String dir, String duration, String show_time, ChatBeanRealm chatBean);

    void redRecords(String token, String userId, String tag);

    void getFriendInfoById(String token, String userId, String friendId);

    void collection(String token, String userId, int type, String extra);

    void getCurrentGroupSetForUser(String token, String userId, String groupId);

    void grabRedPacket(String token, String userId, String rid, String groupId, int amount, int type, int showTime, String boom);


    /**
     * This getSTSInfo overload also carries a Uri, a duration, is_nsfw and dir_sex; calls with
     * only token and userId resolve to the two-argument form.
     */
    void getSTSInfo(String token, String userId, Uri uri, String duration, int is_nsfw, String dir_sex, String extra);

    void screensHotsNotice(String token, String userId, String groupId, String filter);

    void queryMemberInfo(String token, String userId, String groupId, String memberId);

    void getGroupMembersSize(String token, String userId, String groupId);



    /**
     * Takes two separate int positions, position and position1, besides amount.
     */
    void redPacketIsOver(String token, String userId, String rid, String groupId, int amount, int position, ChatBeanRealm chatBean, int position1);

    void getGroupBaseInfo(String token, String userId, String fid, String gid);


    void luckRedPacketSwitch();

    @Override
    void onDestroy();

    @Override
    void onPause();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void sendRequest();
}
