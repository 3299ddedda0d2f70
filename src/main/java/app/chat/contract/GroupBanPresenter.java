/*
 * Declares the presenter contract for getBannedTimeList, getBannedSendMembersList and
 * setBannedUser, where setBannedUser takes an int mutedType, plus BasePresenter's request and
 * lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupBanPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getBannedTimeList(String uid, String secret);

    void getBannedSendMembersList(String uid, String secret, String token, String groupId, String search);

    void setBannedUser(String uid, String secretStr, String tokenStr, String memberId, int mutedType);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
