package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for getBannedSendMembersList and cancelBannedSend, alongside
 * sendRequest and the lifecycle hooks redeclared from BasePresenter.
 */
public interface SendBanPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getBannedSendMembersList(String uid, String secret, String token, String groupId, String search);

    void cancelBannedSend(String uid, String secret, String token, String memberId);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
