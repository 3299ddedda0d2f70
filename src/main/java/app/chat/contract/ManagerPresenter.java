package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for getManagerList, setGroupManager and undoGroupManager, plus
 * BasePresenter's request and lifecycle hooks.
 */
public interface ManagerPresenter extends BasePresenter {

    @Override
    void sendRequest();

    /**
     * The last parameter is page here, whereas ManagerListPresenter.getManagerList takes an int
     * type in that position.
     */
    void getManagerList(String groupId, String userId, String token, String search, int page);

    void undoGroupManager(String groupId, String userId, String token, String memberId);

    void setGroupManager(String groupId, String userId, String token, String memberId);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
