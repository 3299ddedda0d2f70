/*
 * Presenter contract with two argument-free calls, logout and cancellation, plus five redeclared
 * inherited methods.
 */
package app.chat.contract;

import base.BasePresenter;

public interface LogoutView extends BasePresenter {
    void logout();

    void cancellation();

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
