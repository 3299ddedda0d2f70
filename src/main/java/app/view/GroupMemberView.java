/*
 * Callback contract for managing group membership: the list of members who left arrives as
 * GroupMemberListBean, and the result of adding members arrives as a TempResponse, beside the
 * restated BaseView methods.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

/**
 * Results are only delivered through these callbacks; the interface holds no state between calls.
 */
public interface GroupMemberView extends BaseView {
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
     * 获取退群的群成员
     */
    void onGetMemberLeaveList(GroupMemberListBean listBean);

    /**
     * 添加成员到群里
     */
    void onAddGroupMember(TempResponse result);
}
