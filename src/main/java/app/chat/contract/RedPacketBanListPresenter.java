package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for getBannedRedPacketMembersList and cancelBannedRedPacket,
 * alongside sendRequest and the lifecycle hooks redeclared from BasePresenter.
 */
public interface RedPacketBanListPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getBannedRedPacketMembersList(String uid, String secret, String token, String groupId, String search);

    void cancelBannedRedPacket(String uid, String secret, String token, String memberId);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
