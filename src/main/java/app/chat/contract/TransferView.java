/*
 * Presenter contract for transfers: creating one, reading the balance, looking up the friend and
 * querying a transfer result by rid. The create call has eleven parameters and takes amount as a
 * String.
 */
package app.chat.contract;

import base.BasePresenter;

public interface TransferView extends BasePresenter {
    void transferCreate(String token, String userId, String amount, String friendId, String message, String code, String extra, String duration, int is_nsfw, String dir_sex, int is_zdx);

    void getBalance();

    void getFriendInfoById(String token, String userId, String friendId);

    void queryTransferResult(String token, String userId, String rid);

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
