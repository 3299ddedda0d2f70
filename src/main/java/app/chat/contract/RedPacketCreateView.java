/*
 * Presenter contract for reading the balance and creating a red packet; the fifteen-parameter
 * create call takes amount as an int but number as a String.
 */
package app.chat.contract;

import base.BasePresenter;

public interface RedPacketCreateView extends BasePresenter {
    void getBalance();

    void redPacketCreate(String token, String userId, int type, int amount, String number, String password, String friendId, String title, String groupId, String game_result, String flag, int is_zdx, String userIds, int is_scoring, int amountType);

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
