/*
 * Declares the presenter contract for adding a friend: addFriendsById, plus sendRequest and the
 * lifecycle hooks redeclared from BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface AddFriendPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void addFriendsById(String userId, String token, String remark, String phone,String source);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
