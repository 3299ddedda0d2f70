/*
 * Presenter contract with a single setGroupBase call taking a group id, an int type and a String
 * extra.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupBaseEditView extends BasePresenter {
    void setGroupBase(String token, String userId, String groupId, int type, String extra);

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
