package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;

/**
 * Declares the presenter contract for looking up a friend by id, alias or phone, adding a friend
 * and agreeing to an apply, plus BasePresenter's hooks.
 */
public interface FriendPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getFriendInfoById(String s, String user_id, String token);

    void getFriendInfoByAlias(String s, String user_id, String token);

    void getFriendInfoByPhone(String s, String user_id, String token);

    void addFriendsById(String tag, String user_id, String token, String remark,String source);

    /**
     * Same parameter list as FriendApplyPresenter.agreeApply, including the list bean and its
     * position.
     */
    void agreeApply(String applyID, String userId, String token, FriendApplyListBean.DataBean.ListBean listBean, int position);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
