package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;

/**
 * Declares the presenter contract for friend applications: fetching, agreeing to and deleting
 * applies, plus getApplyStatus, addGroupApply and BasePresenter's request and lifecycle hooks.
 */
public interface FriendApplyPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getApplyList(String uid, String token);

    void getApplyStatus();

    /**
     * agreeApply receives the list item bean and its position as well as the ids, so the
     * implementation has both the item and its index.
     */
    void agreeApply(String apply_id, String uid, String token, FriendApplyListBean.DataBean.ListBean applyBean, int position);

    void addGroupApply();

    void delApplyById(String apply_id, String uid, String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
