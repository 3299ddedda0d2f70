/*
 * Presenter contract that lists a group's inactive members and calls addGroupMember with a
 * clearIds String; both calls are keyed by token, userId and groupId.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupInactiveView extends BasePresenter {
    void getInactiveList(String token, String userId, String groupId);

    void addGroupMember(String token, String userId, String groupId, String clearIds);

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
