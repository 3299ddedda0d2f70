package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for getFriendList, getApplyStatus and addGroupApply, alongside
 * sendRequest and the lifecycle hooks redeclared from BasePresenter.
 */
public interface FriendListPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getFriendList(String uid, String secret, String token);

    void getApplyStatus();

    void addGroupApply();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
