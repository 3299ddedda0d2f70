package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

/**
 * Declares the presenter contract for getImage, which takes a url, the current position and a
 * MessageBeanRealm, alongside BasePresenter's request and lifecycle hooks.
 */
public interface MessageImagePresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getImage(String url, int currentPosition, MessageBeanRealm messageBeanRealm);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
