/*
 * Presenter contract with a single system notice query taking a token, a userId and a tag String.
 */
package app.chat.contract;

import base.BasePresenter;

public interface SystemNoticeView extends BasePresenter {
    void systemNotice(String token, String userId, String tag);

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
