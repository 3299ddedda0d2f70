package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for privacySetting and getPrivacySetting, with the same
 * signatures as GroupPrivacyPresenter, plus the redeclared lifecycle hooks.
 */
public interface PrivacyPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void privacySetting(String user_id, String token, int type, int selected);

    void getPrivacySetting(String uId, String token);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
