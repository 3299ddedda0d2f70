/*
 * Presenter contract for editing group members through two list queries, one for deletable members
 * and one for invitable members. Each query is matched by a call that removes or adds a memberId
 * String.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupMemberEditView extends BasePresenter {
    void getCanDeleteList(String token, String userId, String groupId);

    void delMemberByMemberId(String token, String userId, String groupId, String memberId);

    void getCanInviteList(String token, String userId, String groupId);

    void addGroupMember(String token, String userId, String groupId, String memberId);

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
