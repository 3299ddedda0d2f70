/*
 * Declares the presenter contract for getGroupApiInfo and resetGroupToken, each taking a group id,
 * uid and secret, plus BasePresenter's hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupTokenPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getGroupApiInfo(String groupId, String uid, String secret);

    void resetGroupToken(String groupid, String uid, String secret);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
