/*
 * Presenter contract that pages the current group members and calls turnGroup with a friendId and
 * a groupId; page is passed as a String.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupMembersTurnView extends BasePresenter {
    void getCurrentGroupMembers(String token, String userId, String page, String groupId);

    void turnGroup(String token, String userId, String friendId, String groupId);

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
