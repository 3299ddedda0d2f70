/*
 * Declares the presenter contract for privacySetting, which takes int type and int selected, and
 * getPrivacySetting, plus the redeclared lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GroupPrivacyPresenter extends BasePresenter {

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
