/*
 * Declares the presenter contract for setDisturb, which takes a userId, groupId, disturb value and
 * token, plus BasePresenter's request and lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface DisturbSettingPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void setDisturb(String userId, String groupId, String disturb, String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
