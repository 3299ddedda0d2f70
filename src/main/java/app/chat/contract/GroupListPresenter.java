/*
 * Declares the presenter contract for group and friend lists, member lists, disturb and privacy
 * settings, and logout, alongside the lifecycle hooks redeclared from BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupListPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void setDisturb(String uid, String secret, String token, String oldDisTurb);

    void getGroupList(String uId, String token, String type);

    /**
     * getGroupListToRefresh, getFriendListToRefresh and getUserAllMemberToRefresh take the same
     * parameters as getGroupList, getFriendList and getUserAllMember.
     */
    void getGroupListToRefresh(String uId, String token, String type);

    void getFriendList(String uId, String token, String type);

    void getFriendListToRefresh(String uId, String token, String type);

    void logout(String uId, String token, String target);

    void getUserAllMember(String uId, String token);

    void getUserAllMemberToRefresh(String uId, String token);

    void getPrivacySetting(String uId, String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
