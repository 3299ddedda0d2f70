package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for getBannedRedPacketMembersList and
 * setBannedGradRedPacketForUser, each taking uid, secret and token, plus BasePresenter's request
 * and lifecycle hooks.
 */
public interface RedPacketBanPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getBannedRedPacketMembersList(String uid, String secret, String token, String groupId, String search);

    void setBannedGradRedPacketForUser(String uid, String secretStr, String tokenStr, String groupId);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
