/*
 * Presenter contract for the one-key grab switch, grabbing a red packet, red records by tag, and
 * paged unfinished red packets of a group.
 */
package app.chat.contract;

import base.BasePresenter;

import com.lanrazo.taozhemai.model.im.chat.UnfinishedRedPacketBean;

import java.util.List;

public interface RedPacketGrabView extends BasePresenter {
    void getOneKeyGradSwitch(String token, String userId);

    /**
     * Receives both the whole list of unfinished entries and the single entry being grabbed, plus
     * a second int, type2, after them.
     */
    void grabRedPacket(String token, String userId, String rid, String groupId, int amount, int type, int showTime, String boom, List<UnfinishedRedPacketBean.DataBean.ListBean> res, UnfinishedRedPacketBean.DataBean.ListBean listBean, int type2);

    void redRecords(String token, String userId, String tag);

    void unfinishedRedPacket(String token, String userId, String groupId, int page);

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
