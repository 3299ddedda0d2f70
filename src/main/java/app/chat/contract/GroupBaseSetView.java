/*
 * Declares the same setGroupBase signature as GroupBaseEditView and GroupBaseView, so one
 * presenter class can implement all three with a single method.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupBaseSetView extends BasePresenter {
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
