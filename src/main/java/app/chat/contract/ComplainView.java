/*
 * Presenter contract that loads the complaint cause list and submits a complaint; removeCause and
 * the int type go with the report fields in one call.
 */
package app.chat.contract;

import base.BasePresenter;

public interface ComplainView extends BasePresenter {
    void getComplainCauseList(String token, String userId);

    void complain(String token, String userId, String friendId, String reportType, String content, String dir, String sets, String removeCause,int type);

    @Override
    void onDestroy();

    @Override
    void onPause();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void sendRequest();
}
