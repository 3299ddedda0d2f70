/*
 * Presenter contract for friend lookup by id, a friend-list query and an add request carrying a
 * remark and a message; every method returns void.
 */
package app.chat.contract;

import base.BasePresenter;

public interface AddFriendView extends BasePresenter {
    void getFriendInfoById(String token, String userId, String friendId);

    void getFriendList(String token, String userId,String rawText);

    void addFriendsById(String token, String userId,String friendId,String remark,String message);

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
