/*
 * Presenter contract with one call that loads the current group screen list for a token, userId
 * and groupId.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupScreenView extends BasePresenter {
    void getCurrentGroupScreenList(String token, String userId, String groupId);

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
