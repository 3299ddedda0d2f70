/*
 * Declares the presenter contract for a blacklist screen: friendBlacklist, deleteFriend and
 * friendBlack, where friendBlack takes an int isBlack, plus the redeclared lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface FriendBlacklistPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void friendBlacklist(String uid, String token);

    void deleteFriend(String friendUserId, String id, String token);

    void friendBlack(String friendUserId, String id, String token, int isBlack);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
