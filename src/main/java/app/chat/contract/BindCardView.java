/*
 * Presenter contract for a password check and two unbind requests: one for a bank card by its id,
 * and one that takes only the token.
 */
package app.chat.contract;

import base.BasePresenter;

public interface BindCardView extends BasePresenter {
    void checkPassword(String password);

    void unbindBankCard(String token, String userId, String bank_card_id);

    void unbindALi(String token);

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
