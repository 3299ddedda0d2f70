/*
 * View contract over BaseView that adds a GroupMemberListBean list callback and two TempResponse
 * callbacks, one for setting and one for undoing a group manager.
 */
package app.view;

import base.BaseView;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;

public interface GroupManagerView extends BaseView {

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
     * Has the same signature as ManagerListView's onGetManagerList, so one method serves a class
     * implementing both.
     */
    void onGetManagerList(GroupMemberListBean groupMemberListBean);
    void onSetGroupManager(TempResponse tempResponse);
    void onUndoGroupManager(TempResponse tempResponse);
}
