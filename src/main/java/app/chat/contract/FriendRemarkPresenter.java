/*
 * Declares the presenter contract for setFriendsRemark, alongside sendRequest and the lifecycle
 * hooks redeclared from BasePresenter.
 */
package app.chat.contract;

import base.BasePresenter;

public interface FriendRemarkPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void setFriendsRemark(String uid, String token, String remark, String userId,String source);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
