/*
 * Presenter contract with one paged member query; page comes before groupId, and both are Strings.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupMembersView extends BasePresenter {
    void getCurrentGroupMembers(String token, String userId, String page, String groupId);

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
