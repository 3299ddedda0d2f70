/*
 * Declares callbacks for a goods home screen. Categories, quality goods and banners each arrive
 * through their own method as one bean, so an implementer handles each result on its own.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.goods.BannerListBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;

import base.BaseView;

public interface GoodsHomeView extends BaseView {

    void onGetGoodsCats(GoodsCatsBean bean);

    /**
     * Receives the same GoodsBean type that GoodsListView uses for its goods list.
     */
    void onGetQualityGoodsData(GoodsBean bean);

    void onGetBanner(BannerListBean bean);

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode code, String msg);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String msg);
}
