/*
 * Declares one callback that hands the current group's members to the implementer as a
 * GroupMemberListBean, the same type GroupMemberManageView receives. The BaseView hooks are
 * restated with @Override.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

import base.BaseView;

public interface GroupMemberDisplayView extends BaseView {

    void onGetCurrentGroupMembers(GroupMemberListBean bean);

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
