/*
 * Callback contract for a product detail screen: the detail arrives as GoodsDetailBean and
 * recommendations as GoodsBean. The collect, uncollect and add-to-bag outcomes each arrive as a
 * TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsDetailBean;

/**
 * Unlike CollectView.onCancelCollect, the uncollect callback here carries no position argument, so
 * the two cannot share one method in a class implementing both interfaces.
 */
public interface GoodsDetailView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void showConnectionError();

    @Override
    void toast(String message);

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showPro();

    @Override
    void dismissPro();
    /**
     * 获取商品详情
     */
    void onGoodsDetail(GoodsDetailBean goodsDetailBean);
    /**
     * 获取推荐商品
     */
    void onRecommendGoods(GoodsBean goodsBean);
    /**
     * 添加商品收藏
     */
    void onAddCollect(TempResponse tempResponse);
    /**
     * 取消商品收藏
     */
    void onCancelCollect(TempResponse tempResponse);
    /**
     * 添加商品到购物袋
     */
    void onAddGoodsToBag(TempResponse tempResponse);
}
