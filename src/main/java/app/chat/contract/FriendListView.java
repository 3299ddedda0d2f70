/*
 * Presenter contract whose only query, getFriendList, takes a single String and no token or
 * userId.
 */
package app.chat.contract;

import base.BasePresenter;

public interface FriendListView extends BasePresenter {
    void getFriendList(String p);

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
