/*
 * Declares callbacks for grabbing red packets from a list. Unfinished packets, the one-key switch
 * state and grab records each arrive as one bean. Grab results come back with the list, the item
 * and the position they apply to.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.chat.OneKeyGradSwitchBean;
import com.lanrazo.taozhemai.model.im.chat.UnfinishedRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;

import base.BaseView;

import java.util.List;

public interface RedPacketGrabView extends BaseView {

    void onUnfinishedRedPacket(UnfinishedRedPacketBean bean);

    void onGetOneKeyGradRed(OneKeyGradSwitchBean bean);

    /**
     * Besides the result, this receives the packet list, the ListBean item and its int position,
     * so the implementer can update that entry.
     */
    void onGrabRedPacket(GrabRedPacketBean bean,
                         List<UnfinishedRedPacketBean.DataBean.ListBean> packList,
                         UnfinishedRedPacketBean.DataBean.ListBean infoBean,
                         int position);

    /**
     * Receives the same list, item and position, but no result bean.
     */
    void onGrabRedPacketCompleted(List<UnfinishedRedPacketBean.DataBean.ListBean> packList,
                                  UnfinishedRedPacketBean.DataBean.ListBean infoBean,
                                  int position);

    void onRedRecords(GrabRedPacketBean bean);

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
