/*
 * Presenter contract for password flows: passVerify with an int type, changePassword whose type is
 * a String instead, and setPassword taking a password and sms.
 */
package app.chat.contract;

import base.BasePresenter;

public interface PasswordView extends BasePresenter {

    void passVerify(String token, String userId, int type);

    void changePassword(String token, String userId, String password, String verify_password, String verify_code, String type);

    void setPassword(String token, String userId, String password, String sms);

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
