/*
 * Declares the presenter contract for goods detail, adding to the bag, adding and cancelling
 * collects, and paged recommended goods, plus the redeclared lifecycle hooks.
 */
package app.chat.contract;

import base.BasePresenter;

public interface GoodsPresenter extends BasePresenter {

    @Override
    void sendRequest();

    void getGoodsDetail(int goodId);

    void addGoodsToBag(int goodsId, int skuId, String uId);

    void addCollect(int goodId);

    void CancelCollect(int goodId);

    void getRecommendGoodsData(int page, int sort);

    @Override
    void onResume();

    @Override
    void onStop();

    @Override
    void onPause();

    @Override
    void onDestroy();
}
