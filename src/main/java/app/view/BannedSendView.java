/*
 * Callback contract for a banned-send screen: the member list arrives as BanGradMembersListBean
 * and the selectable durations as BannedTimeListBean. The outcome of applying the setting to a
 * user arrives as a TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;
import com.lanrazo.taozhemai.model.im.group.BannedTimeListBean;

public interface BannedSendView extends BaseView {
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
     * BanGradMembersListBean is also the type RedPacketBanView uses for its member list, so both
     * screens can share code that renders this list.
     */
    void onGetBannedSendMembersList(BanGradMembersListBean listBean);

    void onGetBannedTimeList(BannedTimeListBean bannedTimeListBean);

    void onSetBannedSendUser(TempResponse tempResponse);
}
