/*
 * Presenter contract with one red-records query; its third String is a page, where ChatView's
 * redRecords takes a tag.
 */
package app.chat.contract;

import base.BasePresenter;

public interface RedRecordsView extends BasePresenter {
    void redRecords(String token, String userId, String page);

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
