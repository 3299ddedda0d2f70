/*
 * Presenter contract with a single paged group-list query, where the page number is passed as a
 * String.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupListView extends BasePresenter {
    void getGroupList(String token, String userId, String page);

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
