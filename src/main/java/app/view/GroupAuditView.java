/*
 * Callback contract for reviewing group join requests: members not yet audited arrive as
 * GroupMemberListBean, and each audit decision is answered with a TempResponse.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public interface GroupAuditView extends BaseView {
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
     * GroupMemberView uses the same GroupMemberListBean type for its list of members who left.
     */
    void onGetUnAuditMemberList(GroupMemberListBean listBean);

    void onAudit(TempResponse tempResponse);
}
