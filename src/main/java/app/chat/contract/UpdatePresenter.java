package app.chat.contract;

import base.BasePresenter;

/**
 * Declares the presenter contract for getUpdateVersion, alongside sendRequest and the lifecycle
 * hooks redeclared from BasePresenter.
 */
public interface UpdatePresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getUpdateVersion();

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
