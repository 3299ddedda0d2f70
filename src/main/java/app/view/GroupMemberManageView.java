/*
 * Declares callbacks for managing group members. The member list arrives as a GroupMemberListBean
 * and the onTurnGroup result as a TempResponse, plus the inherited BaseView hooks, each restated
 * with @Override.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

import base.BaseView;

public interface GroupMemberManageView extends BaseView {

    void onGetCurrentGroupMembers(GroupMemberListBean bean);

    void onTurnGroup(TempResponse bean);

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
