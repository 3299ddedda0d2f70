/*
 * Presenter contract loading goods categories and one page of goods for a category, with both ids
 * passed as int.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GoodsListView extends BasePresenter {
    void getGoodsCats();

    void getGoodsList(int cat_id, int page);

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
