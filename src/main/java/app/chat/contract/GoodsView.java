/*
 * Presenter contract for categories, banners and quality goods; none of the three loads takes any
 * arguments.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GoodsView extends BasePresenter {
    void getGoodsCats();

    void getBanners();

    void getQualityGoods();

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
