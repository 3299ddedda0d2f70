/*
 * Presenter contract that reads a group's base info and joins it, with both calls taking the same
 * fid and gid pair.
 */
package app.chat.contract;

import base.BasePresenter;

public interface JoinGroupView extends BasePresenter {
    void getGroupBaseInfo(String token, String userId, String fid, String gid);

    void joinGroup(String token, String userId, String fid, String gid);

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
