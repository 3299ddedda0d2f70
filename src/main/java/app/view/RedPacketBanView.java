/*
 * Callback contract for banning members from red packets: the member list arrives as
 * BanGradMembersListBean, the same type BannedSendView uses. Applying a ban to a user returns a
 * TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;

public interface RedPacketBanView extends BaseView {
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

    void onGetBannedRedPacketMembersList(BanGradMembersListBean listBean);

    void onSetBannedRedPacketForUser(TempResponse tempResponse);
}
