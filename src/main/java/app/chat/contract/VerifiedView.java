/*
 * Presenter contract for a verified query and two bank-account calls, openAccount and
 * changeVerified, which take the same branch, name and number Strings in the same order.
 */
package app.chat.contract;

import base.BasePresenter;

public interface VerifiedView extends BasePresenter {

    void verified(String token, String userId);

    void openAccount(String token, String userId, String bank_branch, String bank_name, String bank_number);

    void changeVerified(String token, String userId, String bank_branch, String bank_name, String bank_number);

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
