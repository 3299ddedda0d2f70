/*
 * Presenter contract that reads the apply status and adds a group apply, both without arguments,
 * and sets disturb using a MessageBeanRealm record.
 */
package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

public interface GroupApplyView extends BasePresenter {
    void getApplyStatus();

    void addGroupApply();

    void setDisturb(String token, String userId, MessageBeanRealm realm);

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
