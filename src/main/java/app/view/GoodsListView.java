/*
 * Declares callbacks for a goods list screen. Category data arrives as a GoodsCatsBean and the
 * goods as a GoodsBean, the same bean types GoodsHomeView receives, plus the inherited BaseView
 * hooks.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;

import base.BaseView;

public interface GoodsListView extends BaseView {

    void onGetGoodsCats(GoodsCatsBean bean);

    void onGetGoodsList(GoodsBean bean);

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
