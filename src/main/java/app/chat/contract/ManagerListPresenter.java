package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for getManagerList, whose last argument is an int type,
 * alongside sendRequest and the lifecycle hooks redeclared from BasePresenter.
 */
public interface ManagerListPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getManagerList(String groupId, String userId, String token, String search,
                        int type);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
