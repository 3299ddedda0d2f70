/*
 * View contract over BaseView that adds two result callbacks: one gets a BanGradMembersListBean,
 * the other the plain TempResponse of a cancel call.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;

public interface BannedMembersView extends BaseView {

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String message);

    void onGetBannedGradMembersList(BanGradMembersListBean banGradMembersListBean);
    /**
     * Gets a bare TempResponse rather than a typed bean.
     */
    void onCancelBanGetRedPacket(TempResponse tempResponse);
}
