/*
 * Presenter contract with one blacklist query taking token and userId, plus five redeclared
 * inherited methods.
 */
package app.chat.contract;

import base.BasePresenter;

public interface FriendBlacklistView extends BasePresenter {
    void friendBlacklist(String token, String userId);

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
