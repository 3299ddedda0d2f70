/*
 * Presenter contract for building a group: a friend-list query that takes only a token, and
 * buildGroup with a name and the member ids in one String.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupBuildView extends BasePresenter {
    void getFriendList(String token);

    void buildGroup(String token, String userId, String groupName, String memberIds);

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
