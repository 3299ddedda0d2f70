/*
 * Presenter contract combining a group detail query with a lookup of one member's info by memberId
 * within the same groupId.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupMemberQueryView extends BasePresenter {
    void getGroupDetail(String token, String userId, String groupId);

    void queryMemberInfo(String token, String userId, String groupId, String memberId);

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
