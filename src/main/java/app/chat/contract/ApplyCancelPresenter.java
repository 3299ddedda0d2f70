/*
 * Declares the presenter contract for inputCancel and cancelApply, each taking an id, a userId and
 * a token, plus BasePresenter's request and lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface ApplyCancelPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void inputCancel(String id, String userId, String token);

    void cancelApply(String applyId, String userId, String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
