/*
 * Declares the presenter contract for addGroupMember and getMemberLeaveList, which takes an int
 * and a keyword, plus BasePresenter's request and lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupMemberPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void addGroupMember(String uid, String secret, String token, String userIds);

    void getMemberLeaveList(String uid, String secret, String token, int i, String keyword);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
