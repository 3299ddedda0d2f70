/*
 * Presenter contract with one argument-free load of trade record types, plus five redeclared
 * inherited methods.
 */
package app.chat.contract;

import base.BasePresenter;

public interface TradeRecordView extends BasePresenter {
    void getTradeRecordType();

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
