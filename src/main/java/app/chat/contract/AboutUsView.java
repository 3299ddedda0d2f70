/*
 * Presenter contract with a friend-list query and an about request, redeclaring five methods
 * inherited through BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface AboutUsView extends BasePresenter {
    void getFriendList(String token, String userId,String rawText);

    void aboutUs();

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
