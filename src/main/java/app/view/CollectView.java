/*
 * Callback contract for a list of collected goods: onCollectList receives a GoodsBean, and
 * onCancelCollect receives the TempResponse of removing an item.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.goods.GoodsBean;

public interface CollectView extends BaseView {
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

    void onCollectList(GoodsBean goodsBean);

    /**
     * pos travels with the result, which ties the response to a list position;
     * GoodsDetailView.onCancelCollect has no such argument.
     */
    void onCancelCollect(TempResponse tempResponse, int pos);
}
