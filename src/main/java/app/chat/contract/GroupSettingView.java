/*
 * Presenter contract for group settings: detail, exit, clearing messages, deletion, base edits,
 * member lookup, disturb, grad info and grad time, plus an image getSTSInfo. Every call except
 * getGradInfo and getSTSInfo takes both userId and groupId.
 */
package app.chat.contract;

import base.BasePresenter;

import android.net.Uri;

public interface GroupSettingView extends BasePresenter {
    void getGroupDetail(String token, String userId, String groupId);

    void exitGroupByGroupId(String token, String userId, String groupId);

    void getClearMessageRightAway(String token, String userId, String groupId);

    void delGroup(String token, String userId, String groupId);

    void setGroupBase(String token, String userId, String groupId, int type, String extra);

    void queryMemberInfo(String token, String userId, String groupId, String memberId);

    void setDisturb(String token, String userId, String groupId, String flag);

    void getGradInfo(String token, String userId);

    void setGradTimeForGroup(String token, String userId, String groupId, String s, String flag);

    /**
     * Unlike the other getSTSInfo contracts, this one takes a groupId and no userId.
     */
    void getSTSInfo(String token, String groupId, Uri image);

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
