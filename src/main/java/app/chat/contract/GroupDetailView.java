/*
 * Presenter contract with one group detail query keyed by token, userId and groupId, plus five
 * redeclared inherited methods.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupDetailView extends BasePresenter {
    void getGroupDetail(String token, String userId, String groupId);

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
