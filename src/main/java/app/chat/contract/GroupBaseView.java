/*
 * Presenter contract exposing only setGroupBase beside its inherited methods; its parameters match
 * the other group-base contracts exactly.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupBaseView extends BasePresenter {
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
