/*
 * Declares the presenter contract for an address list: getAddressList, defaultAddress and
 * deleteAddress, each taking a parameter map, alongside sendRequest and the redeclared lifecycle
 * hooks.
 */
package app.chat.contract;

import base.BasePresenter;

import java.util.Map;

public interface AddressPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getAddressList(Map<String, Object> param);

    void defaultAddress(Map<String, Object> param);

    void deleteAddress(Map<String, Object> param);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
