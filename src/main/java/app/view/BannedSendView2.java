/*
 * View contract over BaseView with the same shape as BannedMembersView: one callback for a
 * BanGradMembersListBean and one TempResponse callback for cancelling.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;

public interface BannedSendView2 extends BaseView {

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

    /**
     * Shares the BanGradMembersListBean type with BannedMembersView, so both views receive their
     * list data in one form.
     */
    void onGetBannedSendMembersList(BanGradMembersListBean banGradMembersListBean);
    void onCancelBannedSend(TempResponse tempResponse);
}
