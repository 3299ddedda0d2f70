/*
 * Declares the presenter contract for getCollectList and CancelCollect, which takes a goodsId and
 * a collectId, plus the redeclared lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface CollectPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void CancelCollect(int goodsId, int collectId);

    void getCollectList();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
