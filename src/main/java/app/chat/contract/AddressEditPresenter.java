/*
 * Declares the presenter contract for address editing: editAddress and addNewAddress, each taking
 * a parameter map, plus BasePresenter's request and lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

import java.util.Map;

public interface AddressEditPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void editAddress(Map<String, Object> param);

    void addNewAddress(Map<String, Object> param);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
